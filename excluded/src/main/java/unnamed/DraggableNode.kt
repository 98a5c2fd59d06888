/*
 * Turns pointer input into drag start and stop callbacks, and reports each drag as interaction
 * values on an optional MutableInteractionSource. Pointer events and cancellations go straight to
 * a delegated suspending pointer-input node, whose handler is built around this node. dragSession
 * holds the one open DragInteraction.Start. Each start or stop path first emits a value wrapping
 * any open session, then clears or replaces it, then runs the matching user callback.
 */
package unnamed
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.foundation.interaction.DragInteraction

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.node.DelegatingNode

class DraggableNode(
    var state: DraggableState,
    var canDrag: (PointerInputChange) -> Boolean,
    var orientation: Orientation,
    var enabled: Boolean,
    var interactionSource: MutableInteractionSource?,
    var startDragImmediately: () -> Boolean,
    var onDragStarted: suspend CoroutineScope.(CornerSize) -> Unit,
    var onDragStopped: suspend CoroutineScope.(Duration) -> Unit,
    var reverseDirection: Boolean
) : DelegatingNode(), PointerInputModifier {

    /**
     * The open drag interaction, or null when there is none; it is set only in awaitDragStarted
     * and cleared by every stop path and by cancelDragSession.
     */
    var dragSession: DragInteraction.Start? = null

    val dragStartListener = ReactiveCallback(
        4,
        this
    )

    val dragDetectionNode = DispatchLambda(4, this)

    val velocityTracker = DragState()

    val pointerInputNode: SuspendingPointerInputNode =
        SuspendingPointerInputNodeImpl(DragPointerInputHandler(this, null))

    val dragChannel = AdsSdk.createChannel(Int.MAX_VALUE, null, 6)

    init {
        // Registering the delegate attaches it together with this node, so the forwarding
        // overrides below reach a live pointer-input node.
        delegate(pointerInputNode)
    }

    suspend fun stopDragging(scope: CoroutineScope) {
        this.dragSession?.let {
            interactionSource?.emit(StartHolder(it))
        }
        dragSession = null
        // No velocity is known here, so the stop callback receives Duration.Zero wrapped in
        // Duration.
        onDragStopped(scope, Duration(Duration.Zero))
    }

    suspend fun awaitDragStarted(scope: CoroutineScope, startInfo: DragStartInfo) {
        // A session left open is closed before a new DragInteraction.Start is emitted, so this node never has
        // two open interactions.
        val interaction = dragSession
        if (interaction != null) {
            interactionSource?.emit(StartHolder(interaction))
        }

        val drags = DragInteraction.Start()
        interactionSource?.emit(drags)
        dragSession = drags
        onDragStarted(scope, CornerSize(startInfo.position))
    }

    suspend fun stopDraggingWithVelocity(scope: CoroutineScope, stopInfo: DragStopInfo) {
        this.dragSession?.let {
            interactionSource?.emit(StartHolder2(it))
        }
        dragSession = null
        // The velocity from stopInfo is passed on. This path emits StartHolder2, where
        // stopDragging emits StartHolder.
        onDragStopped(scope, Duration(stopInfo.velocity))
    }

    override fun onTouchCancelled() {
        cancelPointerInput()
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        pointerInputNode.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun cancelPointerInput() {
        pointerInputNode.cancelPointerInput()
    }

    override fun interceptOutOfBoundsChildEvents(): Boolean = false

    override fun isPointerInputEnabled(): Boolean = false

    override fun onReset() {
        cancelDragSession()
    }

    fun cancelDragSession() {
        dragSession?.let {
            // Uses tryEmit because this runs from onReset, which can't suspend.
            interactionSource?.tryEmit(StartHolder(it))
            dragSession = null
        }
    }

    override fun onDetach() {
        cancelPointerInput()
    }
}
