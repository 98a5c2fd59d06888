/*
 * List descriptor whose serial name is the element's name plus Array.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class PrimitiveArrayDescriptor(primitive: SerialDescriptor) : ListDescriptorBase(primitive) {
    override val serialName: String = primitive.serialName + "Array"
}
