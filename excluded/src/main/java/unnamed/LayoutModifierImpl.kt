package unnamed

import androidx.compose.ui.Modifier

class LayoutModifierImpl : Modifier.Node(), LayoutModifierNode {

    /**
     * Must be assigned before the first measure pass, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var measureBlock: MeasureScope.(Measurable, Constraints) -> MeasureResult

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measureBlock(measurable, constraints)

    override fun toString(): String = "LayoutModifierImpl(measureBlock=$measureBlock)"
}
