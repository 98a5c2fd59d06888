/*
 * Converts MessageResponse to and from a JSON object with one nullable "message" string. toJson
 * always writes the key, writing null when the message is null.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import unnamed.MessageResponse as ErrorMessage

internal object ErrorMessageAdapter : Adapter<ErrorMessage> {
    private val fieldNames = listOf("message")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorMessage) {
        writer.name("message");
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message);
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorMessage {
        var message: String? = null;
        // selectName gives the position of the current name in fieldNames; the loop reads while it
        // matches "message" and stops at any other result, so an absent field leaves message null.
        while (true) {
            val lastIndex = reader.selectName(fieldNames);
            if (lastIndex == 0) {
                message = NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                break;
            }
        }

        return ErrorMessage(message)
    }
}
