/*
 * Iterates a reader's lines lazily, reading one line ahead in hasNext and caching it until next
 * hands it out.
 */
package unnamed

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterator(private val lines: LineSequence) : Iterator<String> {
    private var nextLine: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        // done stops further reads once the reader returns null, so end of input is hit only once.
        if (nextLine == null && !done) {
            nextLine = (lines.reader as BufferedReader).readLine()
            if (nextLine == null) {
                done = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val answer = nextLine
        // Clearing the cache makes the next hasNext read a fresh line.
        nextLine = null
        return answer!!
    }
}
