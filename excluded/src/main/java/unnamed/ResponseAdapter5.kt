package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

object ResponseAdapter5 : Adapter<ResponseData> {

    val RESPONSE_FIELDS = listOf("response")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseData {
        var response: AvailabilityEmailInput? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // A JSON null gives a null response, and a present object must be read by
                // AvailabilityEmailAdapter.
                0 -> response = Adapters.nullable(Adapters.notNull(AvailabilityEmailAdapter)).read(reader, customScalarAdapters)
                else -> return ResponseData(response)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseData) {
        // The name is always written, even when response is null.
        writer.name("response")
        Adapters.nullable(Adapters.notNull(AvailabilityEmailAdapter)).write(writer, customScalarAdapters, value.response)
    }
}
