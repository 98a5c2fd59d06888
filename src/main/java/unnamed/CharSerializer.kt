/*
 * Serializes a Char as a primitive CHAR value: serialize writes it with encodeChar and deserialize
 * reads it back with decodeChar, with no conversion in between.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

/**
 * The default, built-in serializer for [Char] type.
 */
public object CharSerializer : KSerializer<Char> {
    /**
     * The descriptor declares the serial name "kotlin.Char" and kind CHAR, which formats use to
     * identify this primitive.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR)

    override fun serialize(encoder: Encoder, value: Char) {
        encoder.encodeChar(value)
    }

    override fun deserialize(decoder: Decoder): Char {
        return decoder.decodeChar()
    }
}
