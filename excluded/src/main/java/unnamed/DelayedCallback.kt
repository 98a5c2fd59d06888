/*
 * Waits the owner's delayMillis, then passes the three state cells to CallbackOwner.dispatch in
 * their given order.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedCallback(
    private val owner: CallbackOwner,
    private val sourceHandle: StateCell,
    private val targetHandle: StateCell,
    private val extraHandle: StateCell,
) {
    suspend operator fun invoke() {
        delay(owner.delayMillis)
        CallbackOwner.dispatch(sourceHandle, targetHandle, extraHandle)
    }
}
