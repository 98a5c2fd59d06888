package unnamed

/**
 * Maps a MessageResult to and from a single nullable message field.
 */
object MessageAdapter : FieldAdapter<MessageResult> {
  val fieldNames = listOf("message")

  override fun write(writer: ResponseWriter, customScalarAdapters: ScalarAdapterRegistry, value: MessageResult) {
    writer.writeName("message")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.message)
  }

  /**
   * Stops at the first name not in fieldNames. An absent message stays null.
   */
  override fun read(reader: ResponseReader, customScalarAdapters: ScalarAdapterRegistry): MessageResult {
    var message: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> message = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessageResult(message)
  }
}
