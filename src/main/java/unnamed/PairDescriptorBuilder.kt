/*
 * PairDescriptorBuilder is passed to a class descriptor builder and registers two element
 * descriptors taken from the key and value serializers.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Adds two element descriptors to a descriptor builder: "key"/"value" when [mode] is 0,
 * "first"/"second" otherwise.
 */
class PairDescriptorBuilder(
    val keySerializer: KSerializer<*>,
    val valueSerializer: KSerializer<*>,
    val mode: Int
) : Lambda<Unit>(1), (ClassSerialDescriptorBuilder) -> Unit {
    /**
     * Registration order fixes element indices: key or first is index 0, value or second is index
     * 1. Any mode other than 0 uses first and second.
     */
    override fun invoke(buildClassSerialDescriptor: ClassSerialDescriptorBuilder) {
        when (mode) {
            0 -> {
                buildClassSerialDescriptor.element("key", keySerializer.descriptor)
                buildClassSerialDescriptor.element("value", valueSerializer.descriptor)
            }
            else -> {
                buildClassSerialDescriptor.element("first", keySerializer.descriptor)
                buildClassSerialDescriptor.element("second", valueSerializer.descriptor)
            }
        }
    }
}
