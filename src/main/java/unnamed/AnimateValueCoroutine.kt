/*
 * Animates a float from 0 to targetValue with the given spec and zero starting velocity, writing
 * each frame's value into the holder.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope

/**
 * Value float animation.
 */
internal suspend fun ScrollScope.animateValueCoroutine(
    targetValue: Float,
    animationSpec: AnimationSpec<Float>,
    callback: FloatHolder
) {
    animate(
        initialValue = 0f,
        targetValue = targetValue,
        initialVelocity = 0f,
        animationSpec = animationSpec
    ) { value, _ ->
        callback.value = value
    }
}
