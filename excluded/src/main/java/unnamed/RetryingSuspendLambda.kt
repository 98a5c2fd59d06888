/*
 * Runs block and then awaits the next turn, repeating until the context is inactive; cancellations
 * are absorbed while the context stays active.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

internal suspend fun EmissionScope.retrying(ctx: CoroutineContext, block: suspend EmissionScope.() -> Unit) {
    while (true) {
        if (!ctx.isContextActive()) return
        try {
            block()
            Checks.awaitNext(this)
        } catch (e: CancellationException) {
            if (!ctx.isContextActive()) throw e
            Checks.awaitNext(this)
        }
    }
}
