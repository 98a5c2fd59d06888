package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

/** A vectorized spec that runs for a fixed time after a fixed delay, both in milliseconds. */
interface DurationBasedSpec : VectorizedAnimationSpec<AnimationVector> {
    fun durationMillis(): Int

    fun delayMillis(): Int
}
