/*
 * Implements the generated-serializer interface around one element serializer: childSerializers
 * lists it, while reading descriptor or calling serialize or deserialize throws
 * IllegalStateException through error.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Exposes only its element serializer as child; every other operation is unsupported.
 */
class UnsupportedSerializer(private val elementSerializer: KSerializer<*>) : GeneratedSerializer<Any?> {

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(elementSerializer)

    /**
     * No type parameter serializers are reported, so the element serializer is exposed only as a
     * child.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override val descriptor: SerialDescriptor get() = error("unsupported")

    override fun serialize(encoder: Encoder, value: Any?) {
        error("unsupported")
    }

    override fun deserialize(decoder: Decoder): Any? = error("unsupported")
}
