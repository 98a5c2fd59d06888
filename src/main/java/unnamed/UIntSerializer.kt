/*
 * Encodes an unsigned Int as an inline value carrying a signed Int, reinterpreting the same 32
 * bits in each direction. For example, UInt.MAX_VALUE is written as -1, and -1 reads back as
 * UInt.MAX_VALUE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

object UIntSerializer : KSerializer<UInt> {
  /**
   * Named kotlin.UInt, so formats treat it as that inline class over Int.
   */
  private val inlineDescriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UInt", Int.serializer())

  override val descriptor: SerialDescriptor
    get() = inlineDescriptor

  override fun serialize(encoder: Encoder, value: UInt) {
    encoder.encodeInline(inlineDescriptor).encodeInt(value.toInt())
  }

  override fun deserialize(decoder: Decoder): UInt {
    return decoder.decodeInline(inlineDescriptor).decodeInt().toUInt()
  }
}
