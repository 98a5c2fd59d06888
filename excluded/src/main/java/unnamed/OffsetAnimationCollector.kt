/*
 * Runs a fling and stores its result in one axis of an animated value. The velocity on the owner's
 * orientation goes through applyDirection to the fling behavior. The fling runs in a FlingHandler
 * that forwards each delta to owner.scrollBy. The returned value, passed through applyDirection
 * again, replaces only that axis.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Velocity
import androidx.compose.foundation.gestures.ScrollScope

// Runs the owner's fling behavior and stores the resulting velocity in target
internal class OffsetAnimationCollector(
    private val owner: ScrollingLogic,
    private val target: AnimatedValue,
    private val velocity: Velocity,
) : suspend ScrollScope.() -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        val scrollScope = FlingHandler(owner) { delta -> owner.scrollBy(scope, delta) }
        with(owner.flingBehavior) {
            // Read before the fling, so the other axis keeps its starting value in the copy.
            val startValue = target.value
            val initialVelocity = owner.applyDirection(
                when (owner.orientation) {
                    Orientation.Horizontal -> velocity.x
                    else -> velocity.y
                }
            )
            val offset = owner.applyDirection(scrollScope.performFling(initialVelocity))
            target.value = if (owner.orientation == Orientation.Horizontal) {
                startValue.copy(x = offset)
            } else {
                startValue.copy(y = offset)
            }
        }
    }
}
