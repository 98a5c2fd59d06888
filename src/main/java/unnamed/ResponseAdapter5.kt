/*
 * Apollo adapter for ResponseData, a JSON object with one nullable response field that
 * AvailabilityEmailAdapter reads and writes. fromJson loops on selectName: index 0 reads the
 * field, and any other result builds the value. If the name never appears, response is left null.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ResponseAdapter5 : Adapter<ResponseData> {

    val RESPONSE_FIELDS = listOf("response")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseData {
        var response: AvailabilityEmailInput? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> response = AvailabilityEmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> return ResponseData(response)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseData) {
        writer.name("response")
        AvailabilityEmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.response)
    }
}
