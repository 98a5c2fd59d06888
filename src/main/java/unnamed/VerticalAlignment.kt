package unnamed

/** Places content vertically within a span; unlike [HorizontalAlignment] it is never mirrored. */
interface VerticalAlignment {
    /** The offset of the content within [start] to [end]. */
    fun calculateVerticalOffset(start: Int, end: Int): Int
}
