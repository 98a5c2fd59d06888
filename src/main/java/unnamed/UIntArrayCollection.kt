/*
 * Exposes an IntArray as a read-only collection of UInt by reading each Int's bits as unsigned.
 */
package unnamed

class UIntArrayCollection(private val storage: IntArray) : Collection<UInt> {
    override fun iterator(): Iterator<UInt> = ShortArrayIterator(storage)

    override val size: Int get() = storage.size
    override fun isEmpty(): Boolean = storage.isEmpty()
    /**
     * toInt keeps the bit pattern, so 4294967295u matches -1 in storage.
     */
    override fun contains(element: UInt): Boolean = storage.contains(element.toInt())
    override fun containsAll(elements: Collection<UInt>): Boolean =
        (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }

    override fun equals(other: Any?): Boolean = other is UIntArrayCollection && storage == other.storage
    override fun hashCode(): Int = storage.contentHashCode()
    override fun toString(): String = "UIntArray(storage=" + storage.contentToString() + ")"
}
