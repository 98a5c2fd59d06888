/*
 * Stores padding as start, top, end and bottom values, and resolves left and right from the layout
 * direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

data class Padding(
    private val start: Float,
    private val top: Float,
    private val end: Float,
    private val bottom: Float,
) : PaddingValues {


    override fun getBottom(): Float {
        return bottom
    }

    override fun getTop(): Float {
        return top
    }

    /**
     * Ltr maps start to the left side; any other direction uses end instead. For example, start 4
     * and end 12 in Rtl give left 12 and right 4.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) start else end

    override fun calculateRightPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun toString(): String =
        "PaddingValues(start=" + DpUnit.format(start) + ", top=" + DpUnit.format(top) +
            ", end=" + DpUnit.format(end) + ", bottom=" + DpUnit.format(bottom) + ")"
}
