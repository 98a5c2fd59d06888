/*
 * Feeds drag and delta callbacks into the ScrollingLogic in scrollState, read afresh on each call,
 * using the mutatePriority scope for single deltas and UserInput for drags.
 */
package unnamed

class ScrollFlingController(scrollLogic: MutableBooleanState) : DragHandler, DeltaConsumer {
    var mutatePriority: ScrollScope = ScrollDefaults.noOpScope
    val scrollState: ValueState = scrollLogic

    override fun scrollBy(dx: Float) {
        val logic = scrollState.value as ScrollingLogic
        logic.dispatchScroll(mutatePriority, logic.toOffset(dx), 1)
    }

    override fun scrollDrag(d: DragBlock, e: DragContinuation): Any? {
        val b = DispatcherProvider.UserInput;
        val result = (scrollState.value as ScrollingLogic).scrollableState.scroll(b, ScrollDragBlock(this, d, null), e);
        // Passing COROUTINE_SUSPENDED back lets the caller wait for resumption; otherwise Unit is
        // returned.
        if (result == CoroutineSignal.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }
}
