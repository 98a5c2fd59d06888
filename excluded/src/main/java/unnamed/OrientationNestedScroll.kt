/*
 * Implements TimeSpanSource2 with results that depend only on whether the orientation is vertical.
 * The delay method and computeSpan always return zero values.
 */
package unnamed

class OrientationNestedScroll(private val orientation: Orientation) :
    TimeSpanSource2 {

    /**
     * Only a durationMicros of 2 gives a non-zero result, built by CornerSize.copy from s with 2
     * when vertical and 1 otherwise.
     */
    override fun computeTimeOffset(durationMicros: Int, consumed: Long, s: Long): Long {
        return when (durationMicros) {
            2 -> if (orientation == Orientation.Vertical) CornerSize.copy(
                s,
                2
            ) else CornerSize.copy(s, 1)
            else -> CornerSize.Zero
        }
    }

    override suspend fun awaitDelay(s: Long): Duration {
        return Duration(Duration.Zero)
    }

    override suspend fun awaitSpan(s: Long, velocity: Long): Duration {
        // The same vertical/other split picks 2 or 1 for Duration.copy, and the velocity is the
        // only input used.
        val s2: Long = if (orientation == Orientation.Vertical) {
            Duration.copy(velocity, 0.0F, 0.0F, 2)
        } else {
            Duration.copy(velocity, 0.0F, 0.0F, 1)
        }
        return Duration(s2)
    }

    override fun computeSpan(i: Int, s: Long): Long {
        return CornerSize.Zero
    }
}
