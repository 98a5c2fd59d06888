/*
 * Passes pointer events to a suspending pointer node that runs a wheel-scroll handler, and cancels
 * that node's pointer input whenever metrics or configuration change. The delegate is created and
 * registered once in init, and every event and cancel call is routed to it. The node never
 * intercepts out-of-bounds events and never shares them with siblings.
 */
package unnamed

class WheelScrollNode(var scrollingLogicState: ValueState, var mouseWheelScrollConfig: WheelScrollConfig) : DelegatingNodeBase(), PointerInputHandlerNode {
    val pointerInputNode: SuspendingPointerNode
    init {
        val handler = WheelScrollHandler(this, null)
        val node = SuspendingPointerNodeImpl(handler)
        delegate(node)
        pointerInputNode = node
    }


    /**
     * A metrics change ends any in-progress pointer input on the delegate.
     */
    override fun onMetricsChange() {
        onCancelPointerInput()
    }

    override fun onPointerEvent(pointerEvent: PointerEventData, pass: PointerPass, bounds: Long) {
        (pointerInputNode as SuspendingPointerNodeImpl).onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun interceptsOutOfBounds() = false

    override fun onConfigChange() {
        onCancelPointerInput()
    }

    override fun onCancelPointerInput() {
        (pointerInputNode as SuspendingPointerNodeImpl).onCancelPointerInput()
    }

    override fun sharesWithSiblings() = false
}
