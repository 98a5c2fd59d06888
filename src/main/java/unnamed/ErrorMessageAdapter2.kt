/*
 * Apollo adapter that converts MessageResponse (imported as ErrorMessage) to and from JSON with a
 * single nullable "message" field.
 */
package unnamed

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import unnamed.MessageResponse as ErrorMessage

public object ErrorMessageAdapter2 : Adapter<ErrorMessage> {
  private val responseNames: List<String> = listOf("message")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ErrorMessage,
  ) {
    // Only the field is written here; opening and closing the enclosing object is left to the
    // caller.
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorMessage {
    var message: String? = null
    while (true) {
      // The loop stops as soon as selectName returns anything other than 0. If "message" never
      // appears, message stays null; if it appears twice, the last value wins.
      val __name: Int = reader.selectName(responseNames)
      when(__name) {
        0 -> { message = NullableStringAdapter.fromJson(reader, customScalarAdapters) }
        else -> break
      }
    }
    return ErrorMessage(message)
  }
}
