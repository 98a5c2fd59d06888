/*
 * Limits how many execute calls run at once with a semaphore permit, running the fetch in scope
 * and releasing the permit in finally, even when it fails.
 */
package unnamed
import kotlinx.coroutines.sync.Semaphore

class CoroutineCallWrapper(
  val repository: DataRepository,
  val scope: ImageOptions,
  resource: PermitLimiterImpl,
  val attempts: Int
) : SuspendingCall {
  val resource: Semaphore = resource

  override suspend fun execute(): DrawableFlagPair {
    resource.acquire()
    return try {
      val fetchAsync = LazyInitializer(8, this)
      Checks.runInScope(fetchAsync) as DrawableFlagPair
    } finally {
      resource.release()
    }
  }
}
