package unnamed

import kotlin.math.roundToInt as roundFloat

object MathUtils {
    /** Rounds to the nearest Int, halves upward: 2.5 gives 3, -2.5 gives -2. */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundFloat()

    /** Linear interpolation from [start] (fraction 0) to [stop] (fraction 1). */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop
}
