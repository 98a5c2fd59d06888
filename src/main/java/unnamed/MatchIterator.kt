package unnamed

/**
 * Walks the ranges between the matches of a [MatchSequence]: each match found by getNextMatch (an
 * index and length pair) ends one range, and the rest of the input after the last match (or after
 * limit - 1 ranges) is the final one.
 */
class MatchIterator(private val sequence: MatchSequence) : Iterator<Any?> {
    // -1 for not yet computed, 0 for done, 1 for a range ready in nextItem
    private var nextState = -1
    private var currentStartIndex = sequence.startIndex.coerceIn(0, sequence.input.length)
    private var nextSearchIndex = currentStartIndex
    private var nextItem: IntRange? = null
    private var counter = 0

    private fun calcNext() {
        val input = sequence.input
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }
        val limit = sequence.limit
        if ((limit > 0 && ++counter >= limit) || nextSearchIndex > input.length) {
            nextItem = currentStartIndex..input.lastIndex
            nextSearchIndex = -1
        } else {
            @Suppress("UNCHECKED_CAST")
            val match = sequence.getNextMatch.invoke(input, nextSearchIndex) as Pair<Int, Int>?
            if (match == null) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
            } else {
                val (index, length) = match
                nextItem = currentStartIndex until index
                currentStartIndex = index + length
                // An empty match would be found again at the same place, so the search moves on.
                nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
            }
        }
        nextState = 1
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }

    override fun next(): Any? {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem
        nextItem = null
        nextState = -1
        return result
    }
}
