/*
 * Compose layout modifier node that hands measurement to measureBlock; the block must be assigned
 * before the first measure pass, or reading the lateinit property throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

class LayoutModifierImpl : Modifier.Node(), LayoutModifierNode {

    lateinit var measureBlock: MeasureScope.(Measurable, Constraints) -> MeasureResult

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measureBlock(measurable, constraints)

    override fun toString(): String = "LayoutModifierImpl(measureBlock=$measureBlock)"
}
