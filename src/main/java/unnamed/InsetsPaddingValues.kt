/*
 * Adapts WindowInsets to PaddingValues by reading each side's inset in pixels through the stored
 * density and converting it to Dp. Left and right depend on the layout direction, while top and
 * bottom do not.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * As a data class, two instances are equal when their insets and density are equal.
 */
internal data class InsetsPaddingValues(
    val insets: WindowInsets,
    val density: Density,
) : PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
        return with(density) {
            insets.getLeft(this, layoutDirection).toDp()
        }
    }

    override fun calculateTopPadding(): Dp {
        return with(density) {
            insets.getTop(this).toDp()
        }
    }

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
        return with(density) {
            insets.getRight(this, layoutDirection).toDp()
        }
    }

    override fun calculateBottomPadding(): Dp {
        return with(density) {
            insets.getBottom(this).toDp()
        }
    }
}
