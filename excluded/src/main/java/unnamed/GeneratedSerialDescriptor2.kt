/*
 * Implements a kotlinx.serialization class descriptor whose element names and optional flags are
 * filled one slot at a time by addElement. When the last slot is filled, a name-to-index map is
 * built, and getElementIndex and items read that map; before then both see an empty map. Child
 * descriptors, type parameter descriptors and the hash code come lazily from DescriptorLazyValue.
 * Equality compares serial name, type parameters and each element's descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer

open class GeneratedSerialDescriptor2(
    final override val serialName: String,
    val generatedSerializer: KSerializerRef?,
    final override val elementsCount: Int,
) : SerialDescriptor, ItemSource {

    /**
     * Index of the most recently added element; -1 means none, so the first addElement writes slot
     * 0.
     */
    var lastIndex = -1

    /**
     * Any slot addElement has not reached keeps this placeholder name.
     */
    val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
    val elementAnnotations = arrayOfNulls<List<Annotation>>(elementsCount)
    val elementOptional = BooleanArray(elementsCount)

    var indices: Map<String, Int> = emptyMap()

    /**
     * PUBLICATION mode lets concurrent first readers each run the initializer, but all of them see
     * the first value stored.
     */
    val childSerializers: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorLazyValue(this, 1))

    val typeParameterDescriptors: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorLazyValue(this, 2))

    val hashCodeDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorLazyValue(this, 0))

    final override val annotations: List<Annotation>
        get() = emptyList()

    override val serialKind: DescriptorKind
        get() = ClassStructureKind

    final override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    final override val items: Set<String>
        get() = indices.keys

    // -3 is returned for a name that is not an element
    final override fun getElementIndex(name: String): Int = indices[name] ?: -3

    final override fun getElementName(index: Int): String = elementNames[index]

    final override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index] ?: emptyList()

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return (childSerializers.value as Array<KSerializer<*>>)[index].descriptor
    }

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    fun addElement(name: String, isOptional: Boolean) {
        // Each call takes the next slot, so with elementsCount 3 the third call fills slot 2 and
        // triggers the map build.
        lastIndex++
        elementNames[lastIndex] = name
        elementOptional[lastIndex] = isOptional
        elementAnnotations[lastIndex] = null
        if (lastIndex == elementsCount - 1) {
            val map = HashMap<String, Int>()
            for (i in elementNames.indices) {
                // If two elements share a name, the later index wins because it overwrites the
                // earlier entry.
                map[elementNames[i]] = i
            }
            indices = map
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor2) return false
        if (serialName != other.serialName) return false
        if (!(typeParameterDescriptors.value as Array<SerialDescriptor>).contentEquals(other.typeParameterDescriptors.value as Array<SerialDescriptor>)) return false
        // Elements are matched by their descriptors' serial name and kind only; element names and
        // optional flags are not compared.
        return elementsCount == other.elementsCount && (0 until elementsCount).all {
            getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                getElementDescriptor(it).serialKind == other.getElementDescriptor(it).serialKind
        }
    }

    override fun hashCode(): Int = (hashCodeDelegate.value as Number).toInt()

    override fun toString(): String {
        // Produces serialName followed by the per-index transform results, comma-separated inside
        // parentheses.
        return elementNames.indices.joinToString(", ", "$serialName(", ")", transform = DispatchingFunction(25, this) as (Int) -> CharSequence)
    }
}
