/*
 * Suspends while the owner's animatable animates to 1f, with duration 225 and default easing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class AnimateFloatCoroutine(val owner: AnimationOwner) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.animatable.animateTo(1f, AnimationSpecFactory.durationSpec(225, EasingValues.defaultEasing))
    }

}
