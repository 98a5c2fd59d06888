/*
 * Runs a fling as a decay animation starting from 0 and scrolls each frame by the change in the
 * animated value. It returns the velocity reached when the animation ends or is cancelled.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.withContext

class FlingDecayBehavior(
    private val flingDecay: DecayAnimationSpec<Float>
) : FlingBehavior {
    private val motionDurationScale: MotionDurationScale = StateWaitKt.sharedFlow

    override suspend fun ScrollScope.fling(initialVelocity: Float): Float {
        return withContext(motionDurationScale) {
            var velocityLeft = initialVelocity
            var lastValue = 0f
            AnimationState(
                initialValue = 0f,
                initialVelocity = initialVelocity
            ).animateDecay(flingDecay) {
                // The animated value is cumulative from 0, so only the difference since the
                // previous frame is scrolled.
                val delta = value - lastValue
                val consumed = scrollBy(delta)
                lastValue = value
                velocityLeft = this.velocity
                // avoid rounding errors and stop if anything is unconsumed
                if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
            }
            velocityLeft
        }
    }
}
