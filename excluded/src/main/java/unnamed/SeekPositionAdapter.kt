/*
 * Connects ScrollLogic held in a value holder to the TimeSpanSource callbacks. computeTimeOffset
 * dispatches the consumed amount to the scrollable state unless it is already scrolling. awaitSpan
 * flings and returns the part not consumed. computeSpan sets scrollInProgress for source 2, and
 * awaitSpan clears it.
 */
package unnamed

class SeekPositionAdapter(
    scrollLogicState: MutableValueHolder,
    val enabled: Boolean
) : TimeSpanSource {
    val scrollLogicState: ValueHolder = scrollLogicState

    override fun computeTimeOffset(
        source: Int,
        available: Long,
        consumed: Long
    ): Long {
        var offset = DragDelta.Zero
        // When disabled, returns Zero and touches no scroll state.
        if (!enabled) return offset
        val scrollLogic = scrollLogicState.value as ScrollLogic
        val remaining = consumed

        if (!scrollLogic.scrollableState.isScrolling()) {
            // The amount actually consumed goes through applyDirection again before it is
            // converted back to an offset.
            val consumed = scrollLogic.scrollableState.dispatchDelta(scrollLogic.applyDirection(scrollLogic.mainAxisOffset(remaining)));
            offset = scrollLogic.toOffset(scrollLogic.applyDirection(consumed))
        }

        return offset
    }
    override suspend fun awaitSpan(consumed: Long, available: Long): Duration {
        var availableVelocity = Duration.Zero
        if (enabled) {
            val scrollLogic = scrollLogicState.value as ScrollLogic
            val consumedVelocity = scrollLogic.performFling(available)
            availableVelocity = Duration.subtract(available, consumedVelocity.packedValue)
        }
        // scrollInProgress is cleared even when disabled, after the remainder has been computed.
        val result = Duration(availableVelocity)
        (scrollLogicState.value as ScrollLogic).scrollInProgress.value = false
        return result
    }

    override suspend fun awaitDelay(available: Long): Duration {
        return Duration(Duration.Zero)
    }

    override fun computeSpan(source: Int, available: Long): Long {
        if (source == 2) {
            (scrollLogicState.value as ScrollLogic).scrollInProgress.value = true
        }
        return DragDelta.Zero
    }
}
