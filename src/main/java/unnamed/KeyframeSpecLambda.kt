/*
 * Sets a keyframe span of 1332, with 0 at 666 eased by FastOutSlowInEasing and 290 at the limit.
 */
package unnamed

import androidx.compose.animation.core.FastOutSlowInEasing

internal object KeyframeSpecLambda : (ScaledValueCache) -> Unit {
    override fun invoke(keyframes: ScaledValueCache) {
        keyframes.limit = 1332
        keyframes.put(666, 0.0f).setEasing(FastOutSlowInEasing)
        keyframes.put(keyframes.limit, 290.0f)
    }
}
