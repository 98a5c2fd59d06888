package unnamed

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

/** Aligns a placed child on the cross axis of a row or column. */
abstract class StateFlows {
    /** The cross-axis offset of [placeable] within [size]. */
    abstract fun measure(size: Int, layoutDirection: LayoutDirection, placeable: Placeable): Int
}
