package unnamed

/**
 * UInt travels as its Int bit pattern: 4000000000u is written as -294967296, and toUInt restores
 * it.
 */
object UIntSerializer : KSerializer<UInt> {
  private val inlineDescriptor: InlineClassDescriptor = InlinePrimitiveDescriptor("kotlin.UInt", Int.serializer())

  override val descriptor: SerialDescriptor
    get() = inlineDescriptor

  override fun serialize(encoder: Encoder, value: UInt) {
    encoder.encodeInline(inlineDescriptor).encodeInt(value.toInt())
  }

  override fun deserialize(decoder: Decoder): UInt {
    return decoder.decodeInline(inlineDescriptor).decodeInt().toUInt()
  }
}
