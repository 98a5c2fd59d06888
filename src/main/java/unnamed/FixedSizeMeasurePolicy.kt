package unnamed

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints

/**
 * Ignores its children and takes the size given by the constraints.
 */
public object FixedSizeMeasurePolicy : MeasurePolicy {
    /**
     * Uses the minimum constraints, so with a min of zero the layout takes zero size.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(constraints.minWidth, constraints.minHeight) {}
}
