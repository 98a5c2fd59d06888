/*
 * Layout modifier node that insets its child by padding. It shrinks the incoming constraints by
 * the total horizontal and vertical padding and measures the child. It then reports the child size
 * plus the padding, clamped to the original constraints, and places the child at the left and top
 * insets. padding must be set before the first measure.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

class PaddingModifier() : Modifier.Node(), LayoutModifierNode {
  lateinit var padding: PaddingValues

  override fun MeasureScope.measure(
    measurable: Measurable,
    constraints: Constraints
  ): MeasureResult {
    require(
      padding.calculateLeftPadding(layoutDirection) >= Dp(0f) &&
        padding.calculateTopPadding() >= Dp(0f) &&
        padding.calculateRightPadding(layoutDirection) >= Dp(0f) &&
        padding.calculateBottomPadding() >= Dp(0f)
    ) { "Padding must be non-negative" }

    val horizontal = padding.calculateLeftPadding(layoutDirection).roundToPx() +
      padding.calculateRightPadding(layoutDirection).roundToPx()
    val vertical = padding.calculateTopPadding().roundToPx() +
      padding.calculateBottomPadding().roundToPx()

    // Negative offsets subtract the padding from both min and max, and Constraints.offset keeps
    // them at zero or above. For example, maxWidth 100 with 8 + 8 padding lets the child be at
    // most 84 wide.
    val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))

    // Clamping keeps the reported size inside the parent constraints even when child plus padding
    // exceeds them.
    val width = constraints.constrainWidth(placeable.width + horizontal)
    val height = constraints.constrainHeight(placeable.height + vertical)
    return layout(width, height) {
      placeable.place(
        padding.calculateLeftPadding(layoutDirection).roundToPx(),
        padding.calculateTopPadding().roundToPx()
      )
    }
  }
}
