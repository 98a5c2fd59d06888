/*
 * Calls onSizeChanged after a remeasure only when the size differs from the last one seen, and the
 * initial Int.MIN_VALUE size makes the first real measurement fire. Equality and hash depend only
 * on the callback, so modifiers built with the same lambda compare equal.
 */
package unnamed

import androidx.compose.ui.layout.OnRemeasuredModifier
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.IntSize

internal class OnSizeChangedModifier(
    val onSizeChanged: (IntSize) -> Unit
) : InspectorValueInfo(NoInspectorInfo), OnRemeasuredModifier {
    private var size = IntSize(Int.MIN_VALUE, Int.MIN_VALUE)
    override fun onRemeasured(size: IntSize) {
        if (this.size != size) {
            onSizeChanged(size)
            this.size = size
        }
    }

    override fun hashCode(): Int {
        return onSizeChanged.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSizeChangedModifier) return false
        return onSizeChanged == other.onSizeChanged
    }
}
