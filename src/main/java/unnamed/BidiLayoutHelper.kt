package unnamed

import android.text.Layout
import android.text.TextUtils
import java.text.Bidi

/**
 * A helper for working with Bidi layouts, implements Bidi line navigation.
 */
class BidiLayoutHelper(val layout: Layout) {
    /**
     * Offset just past each paragraph's newline, with the last entry equal to the text length. For
     * "ab\ncd" this is [3, 5].
     */
    val paragraphEnds: ArrayList<Int>
    /**
     * One slot per paragraph. A null entry means the paragraph needs no reordering, or has not
     * been computed yet (see bidiComputed).
     */
    val bidiCache: ArrayList<Bidi?>
    /**
     * Tells a cached null that was computed apart from a slot that has not been filled.
     */
    val bidiComputed: BooleanArray

    /**
     * A scratch array reused between paragraphs, unless a Bidi still holds on to it.
     */
    var charBuffer: CharArray? = null

    init {
        // Calculate the paragraph end offsets
        paragraphEnds = ArrayList()
        var offset = 0
        // Runs at least once, so empty text still yields one paragraph ending at 0.
        do {
            val newOffset = layout.text.indexOf('\n', offset)
            // Stepping past the newline means the next search starts in the next paragraph, and
            // the loop ends at the text length.
            offset = if (newOffset < 0) layout.text.length else newOffset + 1
            paragraphEnds.add(offset)
        } while (offset < layout.text.length)
        // Reserve a Bidi slot for each paragraph
        bidiCache = ArrayList(paragraphEnds.size)
        for (i in paragraphEnds.indices) {
            bidiCache.add(null)
        }
        bidiComputed = BooleanArray(paragraphEnds.size)
    }

    /**
     * Return the horizontal offset using raw info
     */
    fun getHorizontalOffset(offset: Int, primary: Boolean, clamped: Boolean): Float {
        // Figure out which line the offset is at; when clamped, an offset at the start
        // of a line belongs to the previous line
        val preferPrevious: Int = if (clamped) {
            // Offsets at or before the text start fall on the first line.
            if (offset <= 0) {
                0
            } else {
                if (offset >= layout.text.length) {
                    layout.lineCount - 1
                } else {
                    val preferredLine = layout.getLineForOffset(offset)
                    val lineStart = layout.getLineStart(preferredLine)
                    val lineEnd = layout.getLineEnd(preferredLine)
                    // Only a line-boundary offset is ambiguous between two lines; any other offset
                    // keeps the line that getLineForOffset reports.
                    if (lineStart == offset || lineEnd == offset) {
                        if (lineStart == offset) {
                            if (clamped) preferredLine - 1 else preferredLine
                        } else {
                            if (clamped) preferredLine else preferredLine + 1
                        }
                    } else {
                        preferredLine
                    }
                }
            }
        } else {
            // Without clamping, the layout's own horizontal position is used as is.
            return if (primary) {
                layout.getPrimaryHorizontal(offset)
            } else {
                layout.getSecondaryHorizontal(offset)
            }
        }
        // Bounds of the line we're interested in
        val lineStart = layout.getLineStart(preferPrevious)
        val lineEnd = layout.getLineEnd(preferPrevious)
        // Only an offset on a line boundary (lineStart == pos or lineEnd == pos) needs the Bidi runs
        if (offset == lineStart || offset == lineEnd) {
            if (offset == 0 || offset == layout.text.length) {
                // At the very start or end of the text the default positions are used
                return if (primary) {
                    layout.getPrimaryHorizontal(offset)
                } else {
                    layout.getSecondaryHorizontal(offset)
                }
            }
            // Find which paragraph we're in
            var paragraphEndIndex =
                paragraphEnds.binarySearch(offset).let {
                    if (it < 0) {
                        -(it + 1)
                    } else {
                        it + 1
                    }
                }
            // If clamped and the offset equals the end of the previous paragraph, use that paragraph
            if (clamped && paragraphEndIndex > 0) {
                val paragraphStartIndex = paragraphEndIndex - 1
                if (offset == paragraphEnds[paragraphStartIndex]) {
                    paragraphEndIndex = paragraphStartIndex
                }
            }
            var isRtl =
                layout.getParagraphDirection(
                    layout.getLineForOffset(
                        if (paragraphEndIndex == 0) 0 else paragraphEnds[paragraphEndIndex - 1]
                    )
                ) == Layout.DIR_RIGHT_TO_LEFT
            // Work out where the line would be in paragraph coordinates
            val lineEndClamped = skipTrailingWhitespace(lineEnd)
            val paragraphPosStart = if (paragraphEndIndex == 0) 0 else paragraphEnds[paragraphEndIndex - 1]
            val paragraphLineStart = lineStart - paragraphPosStart
            val paragraphLineEnd = lineEndClamped - paragraphPosStart
            // Invoke BiDi
            val bidi: Bidi? = if (bidiComputed[paragraphEndIndex]) {
                bidiCache[paragraphEndIndex]
            } else {
                val paragraphStart = if (paragraphEndIndex == 0) 0 else paragraphEnds[paragraphEndIndex - 1]
                val paragraphEnd = paragraphEnds[paragraphEndIndex]
                val paragraphLength = paragraphEnd - paragraphStart
                var directionHeuristicText = charBuffer
                // The buffer grows only when it is too short, so a longer buffer can be reused for
                // a shorter paragraph.
                if (directionHeuristicText == null || directionHeuristicText.size < paragraphLength) {
                    directionHeuristicText = CharArray(paragraphLength)
                }
                TextUtils.getChars(layout.text, paragraphStart, paragraphEnd, directionHeuristicText, 0)
                val newBidi =
                    if (Bidi.requiresBidi(directionHeuristicText, 0, paragraphLength)) {
                        val isRtlParagraph =
                            layout.getParagraphDirection(
                                layout.getLineForOffset(if (paragraphEndIndex == 0) 0 else paragraphEnds[paragraphEndIndex - 1])
                            ) == Layout.DIR_RIGHT_TO_LEFT
                        Bidi(
                            directionHeuristicText,
                            0,
                            null,
                            0,
                            paragraphLength,
                            if (isRtlParagraph) Bidi.DIRECTION_RIGHT_TO_LEFT else Bidi.DIRECTION_LEFT_TO_RIGHT
                        ).let {
                            // A single run has nothing to reorder, so it is cached as null and the
                            // fast path is taken.
                            if (it.runCount == 1) {
                                null
                            } else {
                                it
                            }
                        }
                    } else {
                        null
                    }
                bidiCache[paragraphEndIndex] = newBidi
                bidiComputed[paragraphEndIndex] = true
                // A Bidi keeps the array it was built from, so that array is not reused as the buffer
                charBuffer = if (newBidi != null) {
                    if (directionHeuristicText === charBuffer) {
                        null
                    } else {
                        charBuffer
                    }
                } else {
                    directionHeuristicText
                }
                newBidi
            }
            // The Bidi works in paragraph coordinates, so the line bounds were shifted by
            // paragraphPosStart above, and the runs are shifted back by lineStart below.
            val lineBidi = bidi?.createLineBidi(paragraphLineStart, paragraphLineEnd)
            if (lineBidi != null && lineBidi.runCount != 1) {
                val runStarts = Array(lineBidi.runCount) { i ->
                    VisualRun(
                        lineBidi.getRunStart(i) + lineStart,
                        lineBidi.getRunLimit(i) + lineStart,
                        lineBidi.getRunLevel(i) % 2 == 1
                    )
                }
                val runLevels = ByteArray(lineBidi.runCount) { i ->
                    lineBidi.getRunLevel(i).toByte()
                }
                // Sorts the runs into visual order, left to right, so a run's index is its visual
                // position.
                Bidi.reorderVisually(runLevels, 0, runStarts, 0, runStarts.size)
                if (offset == lineStart) {
                    // Offset at the start of the line
                    var curRunIndex = -1
                    for (i in runStarts.indices) {
                        val curRun = runStarts[i]
                        if (curRun.start == offset) {
                            curRunIndex = i
                            break
                        }
                    }
                    val curRun = runStarts[curRunIndex]
                    if (primary || isRtl == curRun.rtl) {
                        isRtl = !isRtl
                    }
                    if (curRunIndex == 0 && isRtl) {
                        // First visual run == line left
                        return layout.getLineLeft(preferPrevious)
                    }
                    if (curRunIndex == runStarts.size - 1 && !isRtl) {
                        // Last visual run == line right
                        return layout.getLineRight(preferPrevious)
                    }
                    // Middle run: use the start of the neighbouring run
                    return if (isRtl) {
                        // Leftward neighbour
                        layout.getPrimaryHorizontal(runStarts[curRunIndex - 1].start)
                    } else {
                        // Rightward neighbour
                        layout.getPrimaryHorizontal(runStarts[curRunIndex + 1].start)
                    }
                }
                // An offset inside the trailing whitespace is matched against a run end with that
                // whitespace removed.
                val targetOffset = if (offset > lineEndClamped) {
                    skipTrailingWhitespace(offset)
                } else {
                    offset
                }
                var curRunIndex = -1
                for (i in runStarts.indices) {
                    val curRun = runStarts[i]
                    if (curRun.end == targetOffset) {
                        curRunIndex = i
                        break
                    }
                }
                val curRun = runStarts[curRunIndex]
                if (!primary && isRtl != curRun.rtl) {
                    isRtl = !isRtl
                }
                if (curRunIndex == 0 && isRtl) {
                    // First visual run == line left
                    return layout.getLineLeft(preferPrevious)
                }
                if (curRunIndex == runStarts.size - 1 && !isRtl) {
                    // Last visual run == line right
                    return layout.getLineRight(preferPrevious)
                }
                // Middle run: use the end of the neighbouring run
                return if (isRtl) {
                    // Leftward neighbour
                    layout.getPrimaryHorizontal(runStarts[curRunIndex - 1].end)
                } else {
                    // Rightward neighbour
                    layout.getPrimaryHorizontal(runStarts[curRunIndex + 1].end)
                }
            }
            // No Bidi for the line or the line is a single run
            val rtl = layout.isRtlCharAt(lineStart)
            if (primary || isRtl == rtl) {
                isRtl = !isRtl
            }
            // Left when the direction is RTL at the line start, or LTR at the line end; right in
            // the other two cases.
            return if (isRtl == (offset == lineStart)) {
                // Go to the left of the line
                layout.getLineLeft(preferPrevious)
            } else {
                // Go to the right of the line
                layout.getLineRight(preferPrevious)
            }
        } else {
            // Not on a boundary - easy
            return if (primary) {
                layout.getPrimaryHorizontal(offset)
            } else {
                layout.getSecondaryHorizontal(offset)
            }
        }
    }

    /**
     * Moves back over trailing whitespace and newlines and returns the resulting offset
     */
    fun skipTrailingWhitespace(pos: Int): Int {
        var lineEndClamped = pos
        while (lineEndClamped > 0) {
            val ch = layout.text[lineEndClamped - 1]
            if (ch != ' ' && ch != '\n' && ch != '\u1680' && ('\u2000' > ch || ch >= '\u200b' || ch == '\u2007') && ch != '\u205f' && ch != '\u3000'
            ) {
                break
            }
            lineEndClamped--
        }
        return lineEndClamped
    }
}
