/*
 * Describes an enum for serialization. The kind is always ENUM, and element descriptors are built
 * lazily by ElementDescriptorsInit. Equality, hashing and toString all draw on the serial name and
 * the element names, so two descriptors match by content rather than identity.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.SerialDescriptor

class GeneratedSerialDescriptor(name: String, i: Int) :
    GeneratedSerialDescriptor2(name, null, i) {
    @JvmField
    val enumKind: SerialKind = SerialKind.ENUM

    /**
     * Built on the first getElementDescriptor call and reused afterwards; the stored value must be
     * an Array of SerialDescriptor for that cast to hold.
     */
    @JvmField
    val childDescriptors: Lazy<Any?> = lazy(ElementDescriptorsInit(i, name, this))

    override fun getKind(): DescriptorKind = enumKind

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is SerialDescriptor) {
            return false
        }
        if (other.getKind() !== SerialKind.ENUM) {
            return false
        }
        if (descriptorName != other.serialName()) {
            return false
        }
        // Element names are compared in order, so any SerialDescriptor of kind ENUM with the same
        // serial name and names equals this one, whatever its class.
        if (DescriptorUtils.cachedNames(this) != DescriptorUtils.cachedNames(other)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val hashCode = descriptorName.hashCode()
        var result = 1
        val names = ElementNameIterator(this, 1)
        while (names.hasNext()) {
            val s = names.next() as String?
            result = result * 31 + (s?.hashCode() ?: 0)
        }
        // Example: for name hash h and names A, B the result is h*31 + ((31 + hash(A))*31 +
        // hash(B)); a null name adds 0.
        return hashCode * 31 + result
    }

    /**
     * An index outside the element range throws ArrayIndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getElementDescriptor(i: Int): SerialDescriptor = (childDescriptors.value as Array<SerialDescriptor>)[i]

    override fun toString(): String {
        // Gives for example Color(RED, GREEN) for serial name Color with those two elements.
        return CollectionUtils.joinToString(
            elementNames,
            ", ",
            StringBuilder().append(descriptorName).append('(').toString(),
            ")"
        )
    }
}
