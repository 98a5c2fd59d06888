/*
 * Converts MessageResponse to and from a JSON object with one nullable "message" string. Writing
 * always emits the key, and a missing key reads as null.
 */
package unnamed

import unnamed.MessageResponse as MessageResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object MessageAdapter : Adapter<MessageResult> {
  val fieldNames = listOf("message")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageResult) {
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageResult {
    var message: String? = null
    while (true) {
      // Index 0 is "message"; any other selectName result ends the loop.
      when (reader.selectName(fieldNames)) {
        0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessageResult(message)
  }
}
