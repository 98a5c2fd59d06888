package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class DescriptorHolder(descriptor: SerialDescriptor) {

    var loaded: Boolean = false

    /**
     * ValueReader receives this holder while store is still unassigned.
     */
    val store = FieldPresenceMask(descriptor, ValueReader(this))
}
