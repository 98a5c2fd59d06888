package unnamed

import kotlinx.serialization.SerializationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for `Nothing`: there are no values to read or write, so both directions fail.
 */
object NothingSerializer : KSerializer<Nothing> {
    override val descriptor: SerialDescriptor = NothingDescriptor

    /**
     * Every call throws, since no encoded input can produce a value of type Nothing.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("'kotlin.Nothing' does not have instances")
    }

    /**
     * Unreachable in practice, because no Nothing value exists to pass in.
     */
    override fun serialize(encoder: Encoder, value: Nothing) {
        throw SerializationException("'kotlin.Nothing' cannot be serialized")
    }
}
