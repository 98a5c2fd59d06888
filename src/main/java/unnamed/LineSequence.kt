package unnamed

import java.io.BufferedReader

/**
 * The lines of a reader, read lazily; it can be iterated only once.
 */
class LineSequence(val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = LineIterator(this)
}
