/*
 * Serializes Double values by passing them straight to the encoder's and decoder's double
 * primitives, under a primitive DOUBLE descriptor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveKind

object DoubleSerializer : KSerializer<Double> {
    /**
     * The serial name is what formats see; it is the same name the built-in Double serializer
     * uses.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Double {
        return decoder.decodeDouble()
    }

    override fun serialize(encoder: Encoder, value: Double) {
        encoder.encodeDouble(value)
    }
}
