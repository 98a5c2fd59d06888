package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** One keyframe of a [ScaledValueCache]: its value and the easing used from it to the next keyframe. */
class ScaledValue(val value: Float?) {
    @JvmField
    var easing: Easing = LinearEasing

    fun setEasing(easing: Easing) {
        this.easing = easing
    }

    override fun equals(other: Any?): Boolean =
        other is ScaledValue && value == other.value && easing == other.easing

    override fun hashCode(): Int = (value?.hashCode() ?: 0) * 31 + easing.hashCode()
}
