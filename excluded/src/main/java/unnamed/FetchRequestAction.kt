/*
 * Runs one fetch as a coroutine body that can be resumed, using a label field to remember where it
 * left off. invoke makes a fresh instance through create and starts it. The instance then calls
 * the repository's service fetch and returns that value unchanged.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal class FetchRequestAction(val store: FetchRepository, val key: String, continuation: Cont) : SuspendLambda(1, continuation), Function1<Cont, Any?> {
    var label: Int = 0

    /**
     * Each start gets its own instance carrying the same store and key, so label state is never
     * shared between runs.
     */
    override fun create(completion: Cont): Cont {
        return FetchRequestAction(store, key, completion)
    }

    override operator fun invoke(p1: Cont): Any? {
        return (create(p1) as FetchRequestAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(outcome)
                val service = store.service
                // The label is set before the call, so a later resume lands in branch 1 rather
                // than fetching again.
                label = 1
                outcome = service.fetch(key, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // On resume, the incoming result is the fetch value itself. It is checked for failure
            // and then returned as-is.
            1 -> ResultChecks.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }
}
