/*
 * Suspends callers unless the gate is closed; each new waiter replaces the stored one and resumes
 * its predecessor only after being resumed itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class SuspendingGate : ContextElement2 {
    var isClosed = false
    var waiter: Continuation<Unit>? = null

    suspend fun await() {
        if (isClosed) return

        val previousWaiter = waiter
        suspendCoroutine<Unit> {
            waiter = it
        }

        previousWaiter?.resumeWith(Result.success(Unit))
    }
}
