package unnamed

import androidx.compose.ui.unit.LayoutDirection

/** Places content horizontally within a span, mirrored by [LayoutDirection] where it applies. */
interface HorizontalAlignment {
    /** The offset of the content within [start] to [end]. */
    fun calculateOffset(start: Int, end: Int, layoutDirection: LayoutDirection): Int
}
