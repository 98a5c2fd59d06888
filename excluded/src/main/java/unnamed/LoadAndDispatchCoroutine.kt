/*
 * Waits on queueManager for a first result, releases it and, unless obj is the default config,
 * launches a timed block. It then awaits a second result, launches either the no-result or the
 * result coroutine, and passes the second result's position to onConfirm. Helper coroutines are
 * launched into scope and never awaited.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun loadAndDispatch(scope: CoroutineScope, obj: suspend SuspendingDensity.(CornerSize) -> Unit, onConfirm: ((CornerSize) -> Unit)?, prefetchContainer: SuspendingDensity, queueManager: CacheOperation) {
    scope.launch { resumeCoroutine(prefetchContainer) }
    val packageName = CoroutineResultResolver.fetchUntilResolvedWithDefaults(queueManager, 3) as PointerEvent2
    packageName.release()
    // The identity check means only that exact default instance skips the timed block.
    if (obj !== CoroutineResultResolver.defaultConfig) {
        scope.launch { timedBlockCoroutine(obj, prefetchContainer, packageName) }
    }
    val activityPackageName = CoroutineResultResolver.awaitNonEmptyResult(queueManager, PointerEventPass.Main) as PointerEvent2?

    if (activityPackageName === null) {
        scope.launch { noResultCoroutine(prefetchContainer) }
    } else {
        activityPackageName.release()
        scope.launch { resultCoroutine(prefetchContainer) }
        onConfirm?.invoke(CornerSize(activityPackageName.position))
    }
}
