package unnamed

object ULongSerializer : KSerializer<ULong> {
  override val descriptor: SerialDescriptor = InlineClassDescriptor(
      "kotlin.ULong", LongSerializer)

  override fun deserialize(decoder: Decoder): ULong {
    // Stored as a signed Long and converted back bit for bit. ULong.MAX_VALUE is encoded as -1.
    return decoder.decodeInline(descriptor).decodeLong().toULong()
  }

  override fun serialize(encoder: Encoder, value: ULong) {
    encoder.encodeInline(descriptor).encodeLong(value.toLong())
  }
}
