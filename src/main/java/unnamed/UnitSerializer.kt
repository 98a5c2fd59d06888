package unnamed

import kotlinx.serialization.encoding.Decoder as ValueDecoder
import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor
import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.encoding.Encoder as ValueEncoder

/**
 * Routes every call to a SingletonSerializer of Unit, so descriptor and format match it exactly.
 */
object UnitSerializer : ValueSerializer<Unit> {

    val delegate = SingletonSerializer(Unit)

    override val descriptor: TypeDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: ValueEncoder, value: Unit) = delegate.serialize(encoder, value)

    /**
     * The decoded value is discarded because Unit has a single instance.
     */
    override fun deserialize(decoder: ValueDecoder): Unit {
        delegate.deserialize(decoder)
    }
}
