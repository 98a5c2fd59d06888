/*
 * Turns dp size limits into pixel constraints for a single child, with NaN meaning a limit is
 * unset, then measures the child and places it at the origin at its own measured size. When
 * coerceIntoBounds is set, the limits are clamped into the incoming constraints; otherwise each
 * set limit replaces the incoming one. All four limits start at 0f, so until they are assigned the
 * child is constrained to zero size.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class SizeConstraintModifier : Modifier.Node(), LayoutModifierNode {
    var minWidth: Float = 0f
    var minHeight: Float = 0f
    var maxWidth: Float = 0f
    var maxHeight: Float = 0f
    var coerceIntoBounds: Boolean = false
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // An unset maximum becomes Int.MAX_VALUE, the unbounded value, and negatives become 0; for
        // example 100 dp at density 2 gives 200 px.
        val cMaxWidth =
            if (!maxWidth.isNaN()) maxWidth.dp.roundToPx().coerceAtLeast(0) else Int.MAX_VALUE
        val cMaxHeight =
            if (!maxHeight.isNaN()) maxHeight.dp.roundToPx().coerceAtLeast(0) else Int.MAX_VALUE
        // The minimum is capped at the maximum, and an infinite minimum, which can only survive an
        // unbounded maximum, is reset to 0 because a minimum cannot be infinite.
        val cMinWidth = if (!minWidth.isNaN()) {
            minWidth.dp.roundToPx().coerceAtMost(cMaxWidth).coerceAtLeast(0).let {
                if (it == Int.MAX_VALUE) 0 else it
            }
        } else {
            0
        }
        val cMinHeight = if (!minHeight.isNaN()) {
            minHeight.dp.roundToPx().coerceAtMost(cMaxHeight).coerceAtLeast(0).let {
                if (it == Int.MAX_VALUE) 0 else it
            }
        } else {
            0
        }
        val wrappedConstraints =
            Constraints(cMinWidth, cMaxWidth, cMinHeight, cMaxHeight)

        // Combine the wrapped constraints with the incoming ones
        val childConstraints = if (coerceIntoBounds) {
            // Each limit is pulled into the incoming range, so with an incoming width of 0 to 300
            // a wrapped minimum of 400 becomes 300.
            Constraints(
                wrappedConstraints.minWidth.coerceIn(
                    constraints.minWidth,
                    constraints.maxWidth
                ),
                wrappedConstraints.maxWidth.coerceIn(
                    constraints.minWidth,
                    constraints.maxWidth
                ),
                wrappedConstraints.minHeight.coerceIn(
                    constraints.minHeight,
                    constraints.maxHeight
                ),
                wrappedConstraints.maxHeight.coerceIn(
                    constraints.minHeight,
                    constraints.maxHeight
                )
            )
        } else {
            Constraints(
                if (!minWidth.isNaN()) {
                    wrappedConstraints.minWidth
                } else {
                    // An unset side keeps the incoming value but cannot cross the other wrapped
                    // bound: an incoming minimum of 150 with a set maximum of 100 gives 100.
                    constraints.minWidth.coerceAtMost(wrappedConstraints.maxWidth)
                },
                if (!maxWidth.isNaN()) {
                    wrappedConstraints.maxWidth
                } else {
                    constraints.maxWidth.coerceAtLeast(wrappedConstraints.minWidth)
                },
                if (!minHeight.isNaN()) {
                    wrappedConstraints.minHeight
                } else {
                    constraints.minHeight.coerceAtMost(wrappedConstraints.maxHeight)
                },
                if (!maxHeight.isNaN()) {
                    wrappedConstraints.maxHeight
                } else {
                    constraints.maxHeight.coerceAtLeast(wrappedConstraints.minHeight)
                }
            )
        }
        val placeable = measurable.measure(childConstraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(
                0, 0
            )
        }
    }
}
