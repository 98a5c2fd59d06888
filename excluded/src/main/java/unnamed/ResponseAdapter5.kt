package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object ResponseAdapter5 : JsonAdapter<ResponseData> {

    val RESPONSE_FIELDS = listOf("response")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResponseData {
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

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResponseData) {
        // The name is always written, even when response is null.
        writer.writeName("response")
        Adapters.nullable(Adapters.notNull(AvailabilityEmailAdapter)).write(writer, customScalarAdapters, value.response)
    }
}
