/*
 * Builds a page flow from the guarded snapshot while holding its mutex, then collects that flow as
 * an APPEND load after releasing the lock.
 */
package unnamed
import androidx.paging.LoadType

suspend fun appendPages(filterCondition: PageController) {
  val lock = filterCondition.guardedState
  val mutex = lock.mutex
  mutex.lock(null)
  val nodes: PageFlow
  try {
    val grouped = lock.snapshotState
    val context = CoroutineLauncher.derivedContext(grouped.coroutineSource)
    nodes = PageFlow(FetchPagesBlock(grouped, null), context)
  } finally {
    // Unlocking in finally frees the mutex even when building the flow throws, so collection below
    // never runs under the lock.
    mutex.unlock(null)
  }
  filterCondition.collectLoad(nodes, LoadType.APPEND)
}
