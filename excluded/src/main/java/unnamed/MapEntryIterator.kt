/*
 * Walks a flat array two slots per step, pairing neighbouring values into IteratorEntry objects.
 */
package unnamed

class MapEntryIterator(@JvmField val parentIterator: MultiKindIterator) : ArrayIterator() {

    override fun next(): Any {
        val i = this.index
        this.index = i + 2
        val array = this.array
        return IteratorEntry(this.parentIterator, array[i], array[i + 1])
    }
}
