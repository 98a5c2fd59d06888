/*
 * Finds user-perceived character ranges around an offset with a JDK character BreakIterator.
 * setText must be called first, so that the iterator and the inherited text hold the same string.
 * nextBoundaries snaps the offset forward to a boundary and builds a range up to the following
 * boundary. previousBoundaries snaps backward and builds a range from the preceding boundary. Both
 * return null for empty text, for offsets outside their range, or when the iterator runs out.
 */
package unnamed

import java.text.BreakIterator

internal class BreakIteratorSegmenter : Segmenter() {
    private var impl: BreakIterator = BreakIterator.getCharacterInstance()

    override fun nextBoundaries(offset: Int): IntArray? {
        val textLength = text.length
        if (textLength <= 0) return null
        var start = offset
        if (start >= textLength) return null
        // A negative offset is clamped to 0 rather than rejected.
        if (start < 0) start = 0
        start = if (impl.isBoundary(start)) {
            start
        } else {
            nextBoundary(start)
        }
        if (start == DONE) {
            return null
        }
        val next = impl.following(start)
        if (next == DONE) {
            return null
        }
        return toRange(start, next)
    }

    override fun previousBoundaries(offset: Int): IntArray? {
        val textLength = text.length
        if (textLength <= 0) return null
        if (offset <= 0) return null

        // An offset past the end is clamped to the text length, so offset 10 on a 5-character text
        // gives the range that ends at 5.
        val end = if (offset > textLength) textLength else offset
        val start = if (impl.isBoundary(end)) {
            end
        } else {
            previousBoundary(end)
        }
        if (start == DONE) {
            return null
        }
        val previous = impl.preceding(start)
        if (previous == DONE) {
            return null
        }
        return toRange(previous, start)
    }

    private fun nextBoundary(offset: Int): Int {
        var next = offset
        while (true) {
            next = impl.following(next)
            if (next == DONE) return DONE
            if (impl.isBoundary(next)) return next
        }
    }

    private fun previousBoundary(offset: Int): Int {
        var previous = offset
        while (true) {
            previous = impl.preceding(previous)
            if (previous == DONE) return DONE
            if (impl.isBoundary(previous)) return previous
        }
    }

    @JvmName("setTextAndBoundaries")
    fun setText(text: String) {
        this.text = text
        impl.setText(text)
    }

    companion object {
        private val DONE = BreakIterator.DONE

        var instance: BreakIteratorSegmenter? = null
    }
}
