/*
 * Presents a ShortArray as a read-only Collection of UShort, matching elements by their 16-bit
 * pattern.
 */
package unnamed

import kotlin.UShort

class UShortArray(val storage: ShortArray) : Collection<UShort> {
    override val size: Int get() = storage.size
    override fun isEmpty(): Boolean = storage.isEmpty()
    override fun iterator(): Iterator<UShort> {
        return ShortArrayIterator(storage)
    }

    override fun contains(element: UShort): Boolean {
        // toShort keeps the bits, so 65535u is looked up as -1.
        return storage.any { it == element.toShort() }
    }

    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Any element that is not a UShort makes the result false.
        return (elements as Collection<*>).all { it is UShort && storage.contains(it.toShort()) }
    }

    override fun equals(other: Any?): Boolean {
        return other is UShortArray && this.storage == other.storage
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun toString(): String {
        return "UShortArray(storage=${storage.contentToString()})"
    }
}
