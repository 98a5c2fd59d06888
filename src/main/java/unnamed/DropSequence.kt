package unnamed

/** A sequence that returns the elements of the underlying [sequence], skipping the first [count] elements. */
class DropSequence<T>(
        val sequence: Sequence<T>,
        val count: Int) : Sequence<T>, Droppable<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * Adding to count may overflow; a negative sum wraps this sequence in a new drop of n instead
     * of merging.
     */
    override fun drop(n: Int): Sequence<T> {
        val totalCount = count + n
        // Example: count 5 then drop(3) gives one DropSequence over the source skipping 8.
        return if (totalCount < 0) DropSequence(this, n)
        else DropSequence(sequence, totalCount)
    }

    override fun iterator(): Iterator<T> = IndexedOrDroppingIterator(this) as Iterator<T>
}
