/*
 * Measures a top bar's three children, found by layout id: the navigation icon, the action icons
 * and the title. It lays them out at the full max width and a fixed height. Both icons are
 * measured first so that the title only gets the width left between them. The title's last
 * baseline and all three placeables go to a placement step, together with the alignment settings
 * and bottom padding.
 */
package unnamed

import androidx.compose.ui.layout.layoutId

class TopBarMeasurePolicy(
    val heightPx: Float,
    val horizontalPlacement: HorizontalPlacement,
    val verticalPlacement: VerticalPlacement,
    val titleBottomPadding: Int,
) : LayoutMeasurePolicy {

    override fun measure(
        scope: LayoutMeasureScope,
        measurables: List<MeasurableChild>,
        constraints: PackedConstraints,
    ): LayoutResult {
        // Find the navigation icon and measure first
        val navigationIconPlaceable =
            measurables
                .first { it.layoutId == "navigationIcon" }
                .measure(constraints.copy(minWidth = 0))
        val actionIconsPlaceable =
            measurables
                .first { it.layoutId == "actionIcons" }
                .measure(constraints.copy(minWidth = 0))
        // Unbounded width passes through; otherwise, for example, max 400 with icons of 48 and 96
        // leaves 256 for the title, and icons wider than the bar clamp it to 0.
        val maxTitleWidth =
            if (constraints.maxWidth == Int.MAX_VALUE) {
              constraints.maxWidth
            } else {
              (constraints.maxWidth - navigationIconPlaceable.width - actionIconsPlaceable.width)
                  .coerceAtLeast(0)
            }
        val titlePlaceable =
            measurables
                .first { it.layoutId == "title" }
                .measure(
                    constraints.copy(
                        minWidth = 0,
                        maxWidth = maxTitleWidth
                    )
                )

        val lastBaseline = AlignmentLines.lastBaseline
        // Int.MIN_VALUE marks an unknown alignment position
        val titleBaseline =
            if (titlePlaceable.alignmentPosition(lastBaseline) != Int.MIN_VALUE) {
              titlePlaceable.alignmentPosition(lastBaseline)
            } else {
              // A title with no baseline is placed as if its baseline were 0.
              0
            }
        val layoutHeight = MathHelpers.roundToInt(heightPx)

        return LayoutHelpers.layout(
            scope,
            constraints.maxWidth,
            layoutHeight,
            TopBarPlacement(
                navigationIconPlaceable,
                layoutHeight,
                titlePlaceable,
                horizontalPlacement,
                constraints,
                actionIconsPlaceable,
                scope,
                verticalPlacement,
                titleBottomPadding,
                titleBaseline,
            ),
        )
    }
}
