/*
 * Combines two window insets into one whose every side is the larger of the two inputs' values for
 * that side. Each side is measured again on each call, so the result tracks any change in either
 * source. Equality and hashing depend on both inputs and on their order.
 */
package unnamed

import kotlin.math.max
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.WindowInsets

class IntrinsicMaxUnion(val first: WindowInsets, val second: WindowInsets): WindowInsets {
    /**
     * Each side takes the maximum, so a top of 24 from first and 0 from second gives 24; the left
     * and right sides also pass the layout direction through.
     */
    override fun getTop(density: Density): Int = max(first.getTop(density), second.getTop(density))

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = max(first.getLeft(density, layoutDirection), second.getLeft(density, layoutDirection))

    override fun getBottom(density: Density): Int = max(first.getBottom(density), second.getBottom(density))

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = max(first.getRight(density, layoutDirection), second.getRight(density, layoutDirection))

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        // Order matters here: a union of (a, b) is not equal to a union of (b, a) unless the parts
        // are themselves equal.
        if(other !is IntrinsicMaxUnion) return false
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        // If first hashes to 2 and second to 3, the result is 3 * 31 + 2 = 95.
        result = second.hashCode() * 31 + result
        return result
    }

    override fun toString(): String  = "($first \u222a $second)"
}
