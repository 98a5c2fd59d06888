/*
 * Presents a ByteArray as a read-only collection of unsigned bytes, reading the array it was
 * given.
 */
package unnamed

internal class ReadOnlyUByteArray(private val storage: ByteArray) : Collection<UByte> {
    override val size: Int get() = storage.size
    override fun isEmpty(): Boolean = storage.isEmpty()
    /**
     * Compares by bit pattern, so 255u matches the stored byte -1.
     */
    override fun contains(element: UByte): Boolean =
        storage.contains(element.toByte())

    override fun iterator(): Iterator<UByte> {
        return ShortArrayIterator(storage)
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // Elements that are not UByte make the result false; an empty collection gives true.
        return (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }
    }

    override fun equals(other: Any?): Boolean {
        return other is ReadOnlyUByteArray && storage == other.storage
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun toString(): String {
        return "UByteArray(storage=${storage.contentToString()})"
    }
}
