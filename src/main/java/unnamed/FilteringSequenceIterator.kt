/*
 * Filters lazily. The first call to hasNext or next pulls items from the source until the
 * predicate accepts one, and caches it. Then next hands out that item and clears the cache.
 */
package unnamed

/** Yields the elements of the sequence's source for which its function returns true. */
internal class FilteringSequenceIterator(sequence: FilteredSequence) : Iterator<Any?> {
    private val iterator = (sequence.source as Sequence<*>).iterator()
    private val predicate = sequence.function

    // -1 for unknown, 0 for done, 1 for continue
    private var nextState = -1
    private var nextItem: Any? = null

    private fun calcNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Only a result equal to true keeps an item, so both false and null skip it.
            if (predicate(item) == true) {
                nextItem = item
                nextState = 1
                return
            }
        }
        nextState = 0
    }

    override fun next(): Any? {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        // Back to unknown, so the next call scans onward from the source's current position.
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }
}
