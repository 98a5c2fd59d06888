/*
 * Serializes a Kotlin Boolean as a primitive boolean, passing the value straight to the encoder
 * and reading it straight back from the decoder. The descriptor names it kotlin.Boolean with kind
 * BOOLEAN.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind

object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean = decoder.decodeBoolean()
    override fun serialize(encoder: Encoder, value: Boolean) = encoder.encodeBoolean(value)
}
