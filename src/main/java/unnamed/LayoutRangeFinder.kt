/*
 * Splits laid-out text into whole lines. nextBoundaries and previousBoundaries find the line after
 * or before an offset and return its start and end through toRange. Both read the layout in
 * layoutResult, which must be assigned before either is called.
 */
package unnamed

class LayoutRangeFinder : Segmenter() {

    lateinit var layoutResult: TextLayout

    /**
     * Returns the line end minus one when boundFlag matches the paragraph direction at the line's
     * start, otherwise the line start; callers pass 2 to get a range start and 1 to get a range
     * end.
     */
    fun getLineBoundary(lineIndex: Int, boundFlag: Int): Int {
        val line = layoutResult.getLineStart(lineIndex)
        return if (boundFlag == layoutResult.getParagraphDirection(line)) {
            return layoutResult.getLineEnd(lineIndex, false) - 1
        } else {
            layoutResult.getLineStart(lineIndex)
        }
    }

    override fun nextBoundaries(offset: Int): IntArray? {
        if (text.length <= 0) {
            return null
        }
        if (offset >= text.length) {
            return null
        }

        val line = if (offset < 0) {
            layoutResult.getLineForOffset(0)
        } else {
            val line = layoutResult.getLineForOffset(offset)
            // An offset that is not exactly this line's start boundary moves on to the following
            // line.
            if (getLineBoundary(line, 2) != offset) {
                line + 1
            } else {
                line
            }
        }

        if (line >= layoutResult.paragraphs.lineCount) {
            return null
        }

        val start = getLineBoundary(line, 2)
        val end = getLineBoundary(line, 1) + 1
        return toRange(start, end)
    }

    override fun previousBoundaries(offset: Int): IntArray? {
        if (text.length <= 0) {
            return null
        }
        if (offset <= 0) {
            return null
        }

        val line = if (offset > text.length) {
            layoutResult.getLineForOffset(text.length)
        } else {
            val line = layoutResult.getLineForOffset(offset)
            // Unless the offset sits just past this line's end boundary, the previous line is
            // used.
            if (getLineBoundary(line, 1) + 1 != offset) {
                line - 1
            } else {
                line
            }
        }

        if (line < 0) {
            return null
        }

        val start = getLineBoundary(line, 2)
        val end = getLineBoundary(line, 1) + 1
        return toRange(start, end)
    }

    companion object {
        var instance: LayoutRangeFinder? = null
    }
}
