package unnamed

/**
 * Passes drag deltas to [scope] until a stop or cancel event is received.
 */
internal suspend fun dragGestureLoop(
    stateHolder: StateCell,
    node: DraggableNode,
    scope: DragReceiver
) {
    // The first pass handles the event already held before any receive.
    while (true) {
        val event = stateHolder.value
        if (event is DragStopEvent || event is DragCancelEvent) {
            return
        }
        // Events that are neither delta, stop nor cancel are skipped.
        val value = event as? DragDeltaEvent
        if (value != null) {
            (if (node.orientation == Orientation.Vertical) CornerSize.yOf(value.delta)
            else CornerSize.xOf(value.delta)).let {
                scope.dragBy(it)
            }
        }
        stateHolder.value = node.dragChannel.receive()
    }
}
