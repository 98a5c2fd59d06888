package unnamed

/** Yields the sequence's function applied to each element of its source. */
internal class TransformingSequenceIterator(sequence: FilteredSequence) : Iterator<Any?> {
    private val iterator = (sequence.source as Sequence<*>).iterator()
    private val transformer = sequence.function

    override fun next(): Any? = transformer(iterator.next())

    override fun hasNext(): Boolean = iterator.hasNext()
}
