/*
 * Serializes Unit by delegating the descriptor, encoding and decoding to a SingletonSerializer of
 * Unit.
 */
package unnamed

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder

object UnitSerializer : KSerializer<Unit> {

    val delegate = SingletonSerializer(Unit)

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Unit) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): Unit {
        // The decoded value is discarded and Unit is returned, matching the declared type.
        delegate.deserialize(decoder)
    }
}
