/*
 * On cancellation, ignores the cause and disposes every node's handle, in array order.
 */
package unnamed

class DisposeHandlersOnCancel(
    val handles: Array<out HandleNode>
) : CancelHandler() {
    override fun invoke(cause: Throwable?) = disposeAll()
    fun disposeAll() {
        for (node in handles) node.handle.dispose()
    }
    override fun toString(): String = "DisposeHandlersOnCancel[$handles]"
}
