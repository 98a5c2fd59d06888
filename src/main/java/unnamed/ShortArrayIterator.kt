package unnamed

import kotlin.UShort

/**
 * Iterators over primitive arrays that read each element as the unsigned value with the same
 * bits; one name serves the byte, short and int stores.
 */
fun ShortArrayIterator(storage: ByteArray): Iterator<UByte> = object : Iterator<UByte> {
    private var index = 0
    override fun hasNext(): Boolean = index < storage.size
    override fun next(): UByte =
        if (index < storage.size) storage[index++].toUByte() else throw NoSuchElementException(index.toString())
}

fun ShortArrayIterator(storage: ShortArray): Iterator<UShort> = object : Iterator<UShort> {
    private var index = 0
    override fun hasNext(): Boolean = index < storage.size
    override fun next(): UShort =
        if (index < storage.size) storage[index++].toUShort() else throw NoSuchElementException(index.toString())
}

fun ShortArrayIterator(storage: IntArray): Iterator<UInt> = object : Iterator<UInt> {
    private var index = 0
    override fun hasNext(): Boolean = index < storage.size
    override fun next(): UInt =
        if (index < storage.size) storage[index++].toUInt() else throw NoSuchElementException(index.toString())
}
