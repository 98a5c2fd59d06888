/*
 * Collects two flows in parallel into one combined target. Each flow gets its own child coroutine,
 * its index (0 or 1) and a shared counter that starts at 2. run then hands the shared job to
 * scope.awaitLoaders.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import java.util.concurrent.atomic.AtomicInteger

class ParallelLoader(
    val first: Flow<Any?>,
    val second: Flow<Any?>,
    val loadCompletionChecker: IssueStore2
) {
    suspend fun run(scope: CombineSource2) {
        val atomicInteger = AtomicInteger(2)
        val combined = CombineFlow(CombineSource(scope, null, this.loadCompletionChecker))
        val coroutineContext = ContextUtils.createJob()
        var index = 0
        for (flow in arrayOf(this.first, this.second)) {
            CoroutineLauncher.launch(
                scope,
                coroutineContext,
                0,
                ParallelChildLoader(flow, atomicInteger, scope, combined, index, null),
                2
            )
            index++
        }
        val closeHandler = LazyInitializer(2, coroutineContext)
        scope.awaitLoaders(closeHandler)
    }
}
