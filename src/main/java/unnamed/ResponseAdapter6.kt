/*
 * Reads and writes the JSON for ResponseData5, whose only field, response, goes through the auth
 * response adapter wrapped as a nullable object. fromJson stores the field when its name matches.
 * toJson always writes the field name, with null when the value is absent.
 */
package unnamed

import unnamed.AuthDataAdapter2 as AuthResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ResponseAdapter6 : Adapter<ResponseData5> {

    val RESPONSE_NAMES = listOf("response")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseData5 {
        var response: AuthResponse? = null

        // Index 0 means the name is response. Any other result ends the loop, which leaves
        // response null if it never appeared.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> response = AuthResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ResponseData5(response = response)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseData5) {
        writer.name("response")
        AuthResponseAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.response)

    }

}
