package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class DescriptorHolder(descriptor: SerialDescriptor) {

    var loaded: Boolean = false

    /**
     * The reader is this holder's readIfAbsent, handed over while store is still unassigned.
     */
    val store = FieldPresenceMask(descriptor, ::readIfAbsent)

    /**
     * An absent field is still decoded, as null, when it is required but nullable; [loaded]
     * keeps that answer for the decoder.
     */
    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        loaded = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        return loaded
    }
}
