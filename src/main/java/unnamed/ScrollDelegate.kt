/*
 * Pass-through scroll behavior: flings and scrolls go straight to the given callbacks unchanged,
 * no extra modifier is added, and the direction is never reversed.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

internal object ScrollDelegate : ScrollBehavior {

    override suspend fun performFling(velocity: Velocity, onFling: suspend (Velocity) -> Velocity) {
        onFling(velocity)
    }

    override fun smoothScrollBy(delta: Offset, source: Int, performScroll: (Offset) -> Offset): Offset {
        return performScroll(delta)
    }

    override fun getScrollSpec(): Modifier = EmptyModifier

    override fun isReverseDirection(): Boolean = false
}
