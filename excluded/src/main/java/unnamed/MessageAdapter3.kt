package unnamed

import com.apollographql.apollo3.api.json.JsonReader

object MessageAdapter3 :
    JsonAdapter<MessageResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageResponse {
        var _message: String? = null
        while (true) {
            // The loop stops at the first name not in RESPONSE_KEYS; an absent "message" stays
            // null.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _message = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return MessageResponse(
            message = _message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageResponse) {
        writer.writeName("message")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

    }

    private val RESPONSE_KEYS = listOf("message")
}
