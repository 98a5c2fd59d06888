/*
 * Offsets content horizontally by a bias, where -1 puts it at the start and 1 at the end, mirrored
 * in right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

data class HorizontalBias(val bias: Float) : HorizontalAlignment {

    override fun calculateOffset(start: Int, end: Int, layoutDirection: LayoutDirection): Int {
        val width = end - start
        val biasVal = if (layoutDirection == LayoutDirection.Ltr) bias else bias * -1
        // E.g. width 100 and bias 0.5 in Ltr gives 50 * 1.5 = 75, while in Rtl the bias flips to
        // -0.5, giving 25.
        val d = (width / 2f) * (1 + biasVal)
        return MathUtils.roundToInt(d)
    }

    override fun toString(): String {
        return "Horizontal(bias=$bias)"
    }
}
