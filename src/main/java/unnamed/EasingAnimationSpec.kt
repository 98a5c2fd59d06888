/*
 * Duration-based animation spec described by duration, delay and easing. Equality and hashing use
 * all three values, so equal specs can stand in for each other. vectorize always produces a tween
 * with those values and ignores the converter.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.animation.core.VectorizedTweenSpec

class EasingAnimationSpec(
    val durationMillis: Int,
    val delayMillis: Int,
    val easing: Easing,
) :
    DurationBasedAnimationSpec<Any?> {

    override fun equals(other: Any?): Boolean =
        other is EasingAnimationSpec &&
                other.durationMillis == durationMillis &&
                other.delayMillis == delayMillis &&
                other.easing == easing

    /**
     * With duration 300, easing hash h and delay 0, the hash is (300*31 + h)*31 = 288300 + 31h.
     */
    override fun hashCode(): Int = (durationMillis * 31 + easing.hashCode()) * 31 + delayMillis

    /**
     * Each call builds a new VectorizedTweenSpec.
     */
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Any?, V>): VectorizedDurationBasedAnimationSpec<V> =
        VectorizedTweenSpec(durationMillis, delayMillis, easing)
}
