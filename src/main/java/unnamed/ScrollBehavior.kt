/*
 * Declares the hooks a scrolling container calls: fling and scroll handlers that wrap the caller's
 * own action, a modifier, and the direction.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

interface ScrollBehavior {
    suspend fun performFling(velocity: Velocity, onFling: suspend (Velocity) -> Velocity)

    fun smoothScrollBy(delta: Offset, source: Int, performScroll: (Offset) -> Offset): Offset

    fun getScrollSpec(): Modifier

    fun isReverseDirection(): Boolean
}
