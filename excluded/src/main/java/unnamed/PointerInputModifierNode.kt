/*
 * Pointer input node that runs a suspend handler in a coroutine started on the first pointer
 * event. Code in that handler calls awaitPointerEventScope to register handlers. Each pass of each
 * event is then passed to the handlers that wait for that pass. The last event that still has a
 * pointer down is kept, so resendPendingEvent can replay it as a synthetic event through all three
 * passes. Detach, reset and cancel all stop the coroutine, and the next event starts a new one.
 */
package unnamed
import androidx.compose.ui.input.pointer.PointerEvent

import androidx.compose.ui.unit.Density

internal class PointerInputModifierNode(
    var pointerInputHandler: suspend PointerInputNodeWrapper.() -> Unit
) : Modifier.Node(),
    PointerInputNodeWrapper,
    PointerInputModifier,
    Density {
    override val interceptOutOfBoundsChildEvents: Boolean
        get() = false

    override val sharePointerInputWithSiblings: Boolean
        get() = false

    override val density: Float
        get() = requireLayoutNode().density.density

    override val fontScale: Float
        get() = requireLayoutNode().density.fontScale

    /**
     * The event seen during the last [dispatchPointerEvent] at [PointerEventPass.Initial]
     */
    private var currentEvent: PointerEvent = PointerEventHolder.EmptyPointerEvent

    /**
     * The last event, unless all of its changes were up; it is resent by [resendPendingEvent].
     */
    private var pendingEvent: PointerEvent? = null
    /**
     * Handlers registered by awaitPointerEventScope. Access is guarded by synchronizing on this
     * vector.
     */
    private val hitPathHandlers = MutableVector(arrayOfNulls<CacheOperation<*>>(16))
    /**
     * Per-dispatch copy of hitPathHandlers, filled and cleared inside dispatchPointerEvent.
     * Resumed handlers can therefore register new handlers without changing the list being walked.
     */
    private val pendingHandlers = MutableVector(arrayOfNulls<CacheOperation<*>>(16))
    /**
     * Null until the first event, and null again after each cancellation.
     */
    private var pointerInputJob: Job? = null
    private var lastUpdateTime = 0L

    override fun onDetach() {
        cancelPointerInputJob()
    }

    override fun onReset() {
        cancelPointerInputJob()
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: Long
    ) {
        lastUpdateTime = bounds
        if (pass == PointerEventPass.Initial) {
            currentEvent = pointerEvent
        }

        // Starting undispatched runs the handler up to its first suspension right away, so it can
        // register before this event is dispatched to it.
        if (pointerInputJob == null) {
            pointerInputJob = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                pointerInputHandler(this@PointerInputModifierNode)
            }
        }

        dispatchPointerEvent(pointerEvent, pass)
        // Nothing is kept to resend once every change is a release. Because all() is true for an
        // empty list, an event with no changes also clears it.
        pendingEvent = if (pointerEvent.changes.all { it.changedToUpIgnoreConsumed() }) {
            null
        } else {
            pointerEvent
        }
    }

    override fun onCancelPointerInput() {
        cancelPointerInputJob()
    }

    private fun cancelPointerInputJob() {
        // Clearing the field after cancelling lets the next onPointerEvent launch a fresh handler
        // coroutine.
        pointerInputJob?.cancel(PointerInputResetException(4))
        pointerInputJob = null
    }

    override fun resendPendingEvent() {
        val event = pendingEvent
        if (event != null) {
            // Replays only while at least one pointer is still pressed; otherwise pendingEvent
            // stays as it is.
            if (event.changes.any { it.pressed }) {
                // The synthetic event copies each change's id, time, position, pressure and
                // pressed state.
                val newList = event.changes.map { positionChange ->
                    PointerEvent2(
                        positionChange.id,
                        positionChange.uptimeMillis,
                        positionChange.position,
                        false,
                        positionChange.pressure,
                        positionChange.uptimeMillis,
                        positionChange.position,
                        positionChange.pressed,
                        positionChange.pressed,
                        1,
                        PointerDefaults.ZeroOffset
                    )
                }

                val newEvent = PointerEvent(newList)
                currentEvent = newEvent
                // Like a real event, it goes through Initial, Main and Final in order, and it also
                // becomes currentEvent.
                dispatchPointerEvent(newEvent, PointerEventPass.Initial)
                dispatchPointerEvent(newEvent, PointerEventPass.Main)
                dispatchPointerEvent(newEvent, PointerEventPass.Final)
                pendingEvent = null
            }
        }
    }

    /**
     * Runs [block] as a handler that is registered to receive the dispatched pointer events.
     */
    suspend fun <R> awaitPointerEventScope(
        block: suspend CacheOperation<R>.() -> R
    ): R = suspendCancellableCoroutine<R> { continuation ->
        val handler = CacheOperation(this, continuation)
        // The handler is registered and its block is started under the same lock that dispatch
        // uses to copy handlers.
        synchronized(hitPathHandlers) {
            hitPathHandlers.add(handler)
            block.createCoroutine(handler, handler).resume(Unit)
        }
        // If the caller is cancelled, the handler is cancelled with the same cause.
        continuation.invokeOnCancellation { handler.cancel(it) }
    }

    private fun dispatchPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass
    ) {
        synchronized(hitPathHandlers) {
            // Handlers are copied under the lock and resumed after it is released.
            pendingHandlers.addAll(pendingHandlers.size, hitPathHandlers)
        }

        try {
            when (pass) {
                PointerEventPass.Initial, PointerEventPass.Final ->
                    pendingHandlers.forEach { handler ->
                        if (pass == handler.awaitPass) {
                            // Only handlers waiting on this pass resume. The awaiter is cleared
                            // before resuming, so each wait is resumed at most once.
                            val continuation = handler.pointerAwaiter
                            if (continuation != null) {
                                handler.pointerAwaiter = null
                                continuation.resumeWith(Result.success(pointerEvent))
                            }
                        }
                    }

                // The Main pass goes from the last handler to the first.
                PointerEventPass.Main ->
                    pendingHandlers.forEachReversed { handler ->
                        if (pass == handler.awaitPass) {
                            val continuation = handler.pointerAwaiter
                            if (continuation != null) {
                                handler.pointerAwaiter = null
                                continuation.resumeWith(Result.success(pointerEvent))
                            }
                        }
                    }
            }
        } finally {
            // Clearing in finally leaves the copy empty for the next dispatch even if a resumed
            // handler throws.
            pendingHandlers.clear()
        }
    }

    /**
     * Divides a pixel count by density. For example, 30 px at density 3 gives 10.
     */
    override fun onDensityChange(px: Int) = px / density
}
