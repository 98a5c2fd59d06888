/*
 * Converts MessageResponse to and from GraphQL JSON with a single nullable message field, using
 * Apollo's nullable string adapter in both directions.
 */
package unnamed

import unnamed.MessageResponse as MessagePayload
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter

public object MessageAdapter2: Adapter<MessagePayload> {
  @JvmField
  public val MESSAGE_KEYS: List<String> = listOf("message")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MessagePayload {
    var message: String? = null
    while (true) {
      // Only message is recognised, and anything else ends the loop, leaving message null if the
      // key never appeared.
      when (reader.selectName(MESSAGE_KEYS)) {
        0 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessagePayload(
    message = message
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MessagePayload,
  ) {
    writer.name("message")
    // The key is written even when message is null, producing an explicit JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
