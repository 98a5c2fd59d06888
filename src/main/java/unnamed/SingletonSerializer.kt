/*
 * Writes a fixed instance as an empty object structure. Reading accepts only an empty structure
 * and returns that very instance, so identity is preserved.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of a single object instance, named after its class: it writes an empty structure and
 * reads back the same instance.
 */
class SingletonSerializer<T : Any>(private val objectInstance: T) : KSerializer<T> {

    /**
     * The serial name is the instance's qualified class name; the !! throws for an anonymous or
     * local class, which has none.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor(objectInstance::class.qualifiedName!!, StructureKind.OBJECT)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): T {
        val composite = decoder.beginStructure(descriptor)
        val index = composite.decodeElementIndex(descriptor)
        // Any element index before DECODE_DONE means the input held a field, and it is rejected.
        if (index != CompositeDecoder.DECODE_DONE) {
            throw SerializationException("Unexpected index $index")
        }
        composite.endStructure(descriptor)
        return objectInstance
    }
}
