/*
 * Advances an animation by one frame per call. The frame's value minus animatedState is the part
 * not yet applied, and decelerator.total turns it into a delta for onUpdate. A delta more than 0.5
 * away from what was offered stops the animation by clearing the frame's running flag and calling
 * onCancel. animatedState is the only value kept between frames, so calls must arrive in frame
 * order on one instance.
 */
package unnamed

import kotlin.math.abs

class AnimationUpdateLambda(
    val target: Float,
    val animatedState: FloatHolder,
    val decelerator: CumulativeVelocityDecelerator,
    val onUpdate: (Float) -> Unit,
    val variant: Int
) : (ContinuousAnimationScope) -> Unit {

    // Variant 0 runs as a decay animation step, every other variant as a step towards the target.
    fun animate(frame: ContinuousAnimationScope) {
        when (variant) {
            0 -> {
                val absVelocity = abs((frame.valueState.value as Number).toFloat())
                val absTarget = abs(target)
                val onCancel = frame.onCancel
                val isRunningState = frame.isRunningState
                val valueState = frame.valueState

                // Once the frame value's magnitude reaches the target's magnitude, the value is
                // first passed through coerceToTarget before the remaining part is worked out.
                if (absVelocity >= absTarget) {
                    val velocity = coerceToTarget((valueState.value as Number).toFloat(), target)
                    val remainingVelocity: Float = velocity - animatedState.value
                    val scrollDelta = decelerator.total(remainingVelocity)
                    onUpdate.invoke(scrollDelta)
                    // For example, offering 10 and getting back 9 leaves a gap of 1, above 0.5, so
                    // the animation stops.
                    if (abs(remainingVelocity - scrollDelta) > 0.5F) {
                        isRunningState.value = false
                        onCancel.invoke()
                    }
                    isRunningState.value = false
                    onCancel.invoke()
                    animatedState.value = velocity
                } else {
                    val remainingVelocity: Float = (valueState.value as Number).toFloat() - animatedState.value
                    val scrollDelta = decelerator.total(remainingVelocity)
                    onUpdate.invoke(scrollDelta)
                    if (abs(remainingVelocity - scrollDelta) > 0.5F) {
                        isRunningState.value = false
                        onCancel.invoke()
                    }
                    // Stores the raw frame value rather than adding the delta, so the next frame
                    // offers only new change even if part of this one went unconsumed.
                    animatedState.value = (valueState.value as Number).toFloat()
                }
            }
            else -> {
                val velocity = coerceToTarget((frame.valueState.value as Number).toFloat(), target)
                val remainingVelocity: Float = velocity - animatedState.value
                val scrollDelta = decelerator.total(remainingVelocity)
                onUpdate.invoke(scrollDelta)
                // Also stops when coerceToTarget returned something other than the frame value.
                if (abs(remainingVelocity - scrollDelta) > 0.5F || velocity != (frame.valueState.value as Number).toFloat()) {
                    frame.isRunningState.value = false
                    frame.onCancel.invoke()
                }
                // Adds only the consumed delta, so an unconsumed remainder is offered again on the
                // next call.
                animatedState.value += scrollDelta
            }
        }
    }

    override fun invoke(frame: ContinuousAnimationScope) {
        animate(frame)
    }
}
