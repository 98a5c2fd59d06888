/*
 * Flings a scroll by passing animateToTarget a target made of the fling speed plus one layout
 * step, an animation state built from the velocity, and the low-velocity spec.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.sign
import androidx.compose.ui.unit.Density
import androidx.compose.foundation.gestures.ScrollScope

public class DecayFlingBehavior(
    private val lowVelocityAnimationSpec: AnimationSpec,
    private val layoutInfoProvider: LayoutInfoProvider,
    private val density: Density,
) : FlingBehavior {

    /**
     * The target's direction comes from velocity and its size from initialVelocity, so a velocity
     * of 0 gives a target of 0.
     */
    override suspend fun performFling(
        receiver: ScrollScope,
        initialVelocity: Float,
        velocity: Float,
        updater: AnimatedFloatUpdater,
    ): FlingResult {

        // if velocity is > 0 => 1
        // if velocity is < 0 => -1
        // if velocity is 0 => 0
        val direction = sign(velocity)

        // For example, velocity -3, initialVelocity 500 and a step of 100 give -(500 + 100) =
        // -600.
        return animateToTarget(
            receiver,
            direction * (abs(initialVelocity) + layoutInfoProvider.state.layoutInfo().stepSize()),
            initialVelocity,
            createAnimationState(velocity),
            lowVelocityAnimationSpec,
            updater,
        )

    }
}
