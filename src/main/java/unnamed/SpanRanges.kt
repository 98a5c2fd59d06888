/*
 * Clips text spans to a window and rebases them to the window's start.
 */
package unnamed

private val zero = 0
/**
 * Null spans or no overlap give null; e.g. window 5..10 turns span 3..7 into 0..2.
 */
internal fun sliceSpans(start: Int, end: Int, spans: List<TextRange>?): ArrayList<TextRange>? {
    require(start <= end) { "start ($start) should be less than or equal to end ($end)" }
    if (spans == null) {
        return null
    }

    val spanRanges = spans
        .filter {
            rangesIntersect(start, end, it.start, it.end)
        }
        .map {
            TextRange(
                tag = it.tag,
                start = maxOf(start, it.start) - start,
                end = minOf(end, it.end) - start,
                item = it.item
            )
        }
        .ifEmpty { return null }
    return spanRanges as ArrayList<TextRange>?
}

internal fun rangesIntersect(
    aStart: Int,
    aEnd: Int,
    bStart: Int,
    bEnd: Int
): Boolean {
    // Positive-length overlap or containment counts, but with shared ends both must be empty or
    // both non-empty: 5..5 with 5..5 matches, 3..5 with 5..5 doesn't.
    return maxOf(aStart, bStart) < minOf(aEnd, bEnd) ||
            (aStart <= bStart && bEnd <= aEnd &&
                    (if (aEnd == bEnd) bStart == bEnd == (aStart == aEnd) else true)) ||
            (bStart <= aStart && aEnd <= bEnd &&
                    (if (bEnd == aEnd) aStart == aEnd == (bStart == bEnd) else true))
}
