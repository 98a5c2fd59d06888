/*
 * Apollo adapter for ResponseWrapper's single "response" field, reading and writing it through
 * JwtPairAdapter wrapped as a nullable object.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ResponseAdapter : Adapter<ResponseWrapper> {
    @JvmField
    val RESPONSE_KEYS = listOf("response")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseWrapper {
        // Stays null when the field never appears in the JSON.
        var response: AuthResponse4? = null

        // Reads names until selectName returns anything other than 0, the index of "response" in
        // RESPONSE_KEYS.
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> response = JwtPairAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ResponseWrapper(
            response,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseWrapper) {
        writer.name("response")
        // A null response is written as JSON null through the nullable wrapper.
        JwtPairAdapter.obj().nullable().toJson(
            writer,
            customScalarAdapters,
            value.response
        )
    }
}
