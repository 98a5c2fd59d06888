package unnamed

import unnamed.MessageResponse as MessageResult
import com.apollographql.apollo3.api.Adapter as FieldAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters as ScalarAdapterRegistry
import com.apollographql.apollo3.api.json.JsonWriter as ResponseWriter
import com.apollographql.apollo3.api.json.JsonReader as ResponseReader

/**
 * Maps a MessageResult to and from a single nullable message field.
 */
object MessageAdapter : FieldAdapter<MessageResult> {
  val fieldNames = listOf("message")

  override fun toJson(writer: ResponseWriter, customScalarAdapters: ScalarAdapterRegistry, value: MessageResult) {
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  /**
   * Stops at the first name not in fieldNames. An absent message stays null.
   */
  override fun fromJson(reader: ResponseReader, customScalarAdapters: ScalarAdapterRegistry): MessageResult {
    var message: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessageResult(message)
  }
}
