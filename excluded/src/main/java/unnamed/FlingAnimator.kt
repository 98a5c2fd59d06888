/*
 * Runs a frame-driven animation that works off the remaining offset until it drops below a small
 * threshold. animate runs each frame on the frame clock from the coroutine context, doing the
 * FrameUpdate work and then calling onFrame. It ends with one frame that passes whatever offset
 * remains to beforeFrame.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

internal class FlingAnimator {
    var running: Boolean = false
    var value: MotionVector1D? = null
    var frameTime: Long = 0

    /**
     * Distance still to animate; frames are run until it is close to zero.
     */
    var offset: Float = 0f

    suspend fun animate(
        beforeFrame: OffsetConsumer,
        onFrame: FrameListener,
    ) {
        // A second call while one is still running throws IllegalStateException.
        check(!running)
        // With no duration scale the multiplier is 1, and a multiplier of 0 stops the loop after
        // one frame.
        val animationDurationMultiplier =
            coroutineContext[ContextKey.durationScale]?.scaleFactor() ?: 1f
        running = true
        try {
            while (abs(offset) >= SETTLE_THRESHOLD) {
                val update = FrameUpdate(this, animationDurationMultiplier, beforeFrame)

                val dragScope = DiffItemCallback.frameClock(coroutineContext)
                dragScope.withFrame(update)
                onFrame()
                // break immediately in the case of a hard snap
                if (animationDurationMultiplier == 0f) break
            }
            // Consume what is left of the offset in one last frame.
            if (abs(offset) != 0f) {
                val dragScope = DiffItemCallback.frameClock(coroutineContext)
                dragScope.withFrame { beforeFrame(offset) }
                onFrame()
            }
        } finally {
            // Runs on return, exception or cancellation, so a later animate call passes the
            // running check.
            frameTime = Long.MIN_VALUE
            value = ZERO
            running = false
        }
    }

    internal companion object {
        val ZERO = MotionVector1D(0f)
        /**
         * Copies the damping ratio and stiffness, and converts any visibility threshold to a
         * vector.
         */
        private val TYPE_CONVERTER: SpringVectorSpec = AnimationSpecs.spring(0f, 7).let { spec ->
            val converter = VectorConverters.forFloat(FloatCompanion.instance)
            SpringVectorSpec(
                spec.dampingRatio,
                spec.stiffness,
                spec.visibilityThreshold?.let { converter.convertToVector(it) as MotionVector },
            )
        }
        private const val SETTLE_THRESHOLD = 0.01f
    }
}
