package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * Repeats the provided [animation] without end.
 *
 * Each iteration lasts the duration of the [animation] plus its delay.
 *
 * @param repeatMode whether animation should repeat by starting from the beginning (i.e. [RepeatMode.Restart]) or
 * from the end
 * @param initialStartOffset offset of the animation on the first iteration, in milliseconds.
 */
class RepeatableSpec<T> internal constructor(
    private val animation: DurationBasedSpec,
    private val repeatMode: RepeatMode,
    initialStartOffset: Long
) : VectorizedAnimationSpec<AnimationVector> {

    /**
     * The start offset in nanoseconds. It shifts the phase of every iteration, not only the first.
     */
    private val startDelayNanos = initialStartOffset * 1_000_000L
    // total duration (per iteration).  Note: this includes
    // delay (but not initial start offset)
    private val iterationNanos = (animation.durationMillis() + animation.delayMillis()) * 1_000_000L

    override val isInfinite: Boolean get() = true

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector =
        animation.getValueFromNanos(
            getPlayTimeNanos(playTimeNanos),
            initialValue,
            targetValue,
            if (playTimeNanos + startDelayNanos > iterationNanos) {
                animation.getVelocityFromNanos(iterationNanos - startDelayNanos, initialValue, targetValue, initialVelocity)
            } else {
                initialVelocity
            }
        )

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector =
        animation.getVelocityFromNanos(
            getPlayTimeNanos(playTimeNanos),
            initialValue,
            targetValue,
            if (playTimeNanos + startDelayNanos > iterationNanos) {
                animation.getVelocityFromNanos(iterationNanos - startDelayNanos, initialValue, targetValue, initialVelocity)
            } else {
                initialVelocity
            }
        )

    /**
     * The spec never ends, so the duration is Long.MAX_VALUE.
     */
    override fun getDurationNanos(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long = Long.MAX_VALUE

    internal fun getPlayTimeNanos(playTimeNanos: Long): Long {
        // Times before the shifted start clamp to the first frame.
        if (playTimeNanos + startDelayNanos <= 0L) {
            return 0L
        }
        val totalPlayTime = playTimeNanos + startDelayNanos
        // The number of whole iterations completed, counting the start offset.
        val iterations = totalPlayTime / iterationNanos
        // Restart, and even iterations in reverse mode, play forward. Odd reverse iterations play
        // back from the end. With a 300 ms iteration and 400 ms total, Restart gives 100 ms and
        // reverse gives 200 ms.
        return if (repeatMode == RepeatMode.Restart || iterations % 2 == 0L) {
            totalPlayTime - iterations * iterationNanos
        } else {
            (iterations + 1) * iterationNanos - totalPlayTime
        }
    }
}
