/*
 * Serializes ULong by its bit pattern as a signed Long, under an inline descriptor named
 * kotlin.ULong, so formats see an ordinary long. Values above Long.MAX_VALUE are written as
 * negative longs and restored by toULong; ULong.MAX_VALUE travels as -1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.serialization.internal.LongSerializer

object ULongSerializer : KSerializer<ULong> {
  override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor(
      "kotlin.ULong", LongSerializer)

  override fun deserialize(decoder: Decoder): ULong {
    return decoder.decodeInline(descriptor).decodeLong().toULong()
  }

  override fun serialize(encoder: Encoder, value: ULong) {
    encoder.encodeInline(descriptor).encodeLong(value.toLong())
  }
}
