package unnamed

/**
 * Yields the initial value, then each value the function computes from the previous one, until
 * one of them is null.
 */
internal class GeneratorIterator(sequence: FilteredSequence) : Iterator<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val getInitialValue = sequence.source as () -> Any?
    private val getNextValue = sequence.function

    private var nextItem: Any? = null

    // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue
    private var nextState: Int = -2

    private fun calcNext() {
        nextItem = if (nextState == -2) getInitialValue() else getNextValue(nextItem!!)
        nextState = if (nextItem == null) 0 else 1
    }

    override fun next(): Any? {
        if (nextState < 0) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        // Do not clean nextItem: the next value is computed from it.
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) calcNext()
        return nextState == 1
    }
}
