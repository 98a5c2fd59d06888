/*
 * Reads and writes a MessageResponse whose only field, message, is a nullable string handled by
 * NullableStringAdapter.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

object MessageAdapter3 :
    Adapter<MessageResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageResponse {
        var _message: String? = null
        while (true) {
            // Any result other than index 0 ends the loop.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent message simply stays null here.
        return MessageResponse(
            message = _message
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageResponse) {
        // Writes only the field; the caller opens and closes the enclosing object.
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)

    }

    private val RESPONSE_KEYS = listOf("message")
}
