/*
 * Turns raw scroll deltas and fling velocities into single-axis values and sends them through an
 * optional overscroll effect before they reach the scrollable state. The overscroll effect is
 * consulted only while the state can scroll in at least one direction; otherwise the scroll or
 * fling step runs directly. During a fling, a mutable holder is shared with the fling block, and
 * whatever velocity it leaves is returned. isFlinging is an observable flag that is true for the
 * whole of scrollBackAfterFling.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollScope

internal class ScrollingLogic(
    val orientation: Orientation,
    val reverseDirection: Boolean,
    nestedScrollDispatcher: MutableBooleanState,
    val scrollableState: TaskScheduler,
    val flingBehavior: FlingBehavior,
    val overscrollEffect: OverscrollEffect?
) {

    val nestedScrollDispatcher: ScrollDispatcher = nestedScrollDispatcher

    val isFlinging: MutableValueState = RuntimeHelpers.mutableStateOf(false, SnapshotPolicy)

    fun dispatchScroll(
        scrollScope: ScrollScope,
        availableDelta: Long,
        source: Int
    ): Long {
        // Zeroes the component off the main axis: horizontal keeps x, vertical keeps y.
        val singleAxisDelta = PackedOffset.singleAxis(availableDelta, if (orientation == Orientation.Horizontal) 1 else 2)
        val scrollTick = ScrollTick(this, source, scrollScope, 0)
        val overscrollEffect = this.overscrollEffect
        if (overscrollEffect != null) {
            val scrollableState = this.scrollableState
            if (scrollableState.canScrollForward() || scrollableState.canScrollBackward()) {
                return overscrollEffect.applyToScroll(singleAxisDelta, source, scrollTick)
            }
        }
        return (scrollTick.invoke(PackedOffset(singleAxisDelta)) as PackedOffset).packed
    }

    suspend fun performFling(velocity: Long): PackedVelocity {
        val velocityLeft = LongHolder()
        velocityLeft.value = velocity
        val flingBlock = FlingScrollBlock(this, velocityLeft, velocity, null)
        scrollableState.scroll(MutatePriority.Default, flingBlock)
        // Returns the velocity the fling block left in the holder, which starts at the full input
        // velocity.
        return PackedVelocity(velocityLeft.value)
    }

    suspend fun scrollBackAfterFling(velocity: Long) {
        // isFlinging is reset once the fling finishes, including when an exception is thrown
        // mid-fling.
        isFlinging.value = true
        try {
        val singleAxisVelocity: Long
        if (orientation == Orientation.Horizontal) {
            singleAxisVelocity = PackedVelocity.copy(velocity, 0.0f, 0.0f, 1)
        } else {
            singleAxisVelocity = PackedVelocity.copy(velocity, 0.0f, 0.0f, 2)
        }
        val flingPerformer = FlingPerformer(this, null)
        val overscrollEffect = this.overscrollEffect
        if (overscrollEffect != null && (scrollableState.canScrollForward() || scrollableState.canScrollBackward())) {
            overscrollEffect.applyToFling(singleAxisVelocity, flingPerformer)
        } else {
            flingPerformer.invoke(PackedVelocity(singleAxisVelocity))
        }
        } finally {
        isFlinging.value = false
        }
    }

    fun Float.reverseIfNeeded(): Float = if (reverseDirection) this * -1 else this

    fun toFloat(offset: Long): Float {
        return if (orientation == Orientation.Horizontal) PackedOffset.x(offset) else PackedOffset.y(offset)
    }

    /**
     * Zero maps to the shared ZERO offset; otherwise the value is placed on the main axis, so 5f
     * horizontally gives (5, 0).
     */
    fun Float.toOffset(): Long = if (this == 0f) {
        PackedOffset.ZERO
    } else {
        if (orientation == Orientation.Horizontal) RuntimeHelpers.packedOffset(this, 0f) else
            RuntimeHelpers.packedOffset(0f, this)
    }
}
