/*
 * A single callback class whose kind chooses the work. Kind 0 records a written value on a
 * composition and adds it to an optional set. Kind 1 removes an awaiter from a registry, and kind
 * 2 removes a waiter from a store. Any other kind shuts a runner down with its close cause. Each
 * removal and the shutdown run under the owner's lock.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class CancellationHandler2(
  val kind: Int,
  val owner: Any?,
  val payload: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
  private fun removeAwaiter() {
    val registry = owner as AwaiterRegistry
    val lock = registry.lock
    val awaiterRef = payload as ObjectHolder
    synchronized(lock) {
      val awaiters = registry.awaiters
      // The holder must already hold an awaiter; an empty holder throws here rather than silently
      // removing nothing.
      val awaiter = awaiterRef.element
          ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
      awaiters.remove(awaiter as Awaiter)
    }
  }

  private fun removeContinuation() {
    val store = owner as SessionStore
    val lock = store.lock
    val waiter = payload as CancellableWaiter
    synchronized(lock) {
      @Suppress("UNCHECKED_CAST")
      (store.waiters as MutableList<Any?>).remove(waiter)
    }
  }

  fun invoke(cause: Throwable?) {
    when (kind) {
      1 -> removeAwaiter()
      2 -> removeContinuation()
      else -> {
        val runner = owner as RecompositionRunner
        val lock = runner.stateLock
        val closeCause = payload as Throwable?
        synchronized(lock) {
          // Only a non-cancellation cause is attached as suppressed; if either value is null,
          // nothing is attached.
          if (closeCause != null && cause != null) {
            // Cancellation is the expected way to stop, so it is not recorded as suppressed.
            val error = if (cause is CancellationException) null else cause
            if (error != null) {
              closeCause.addSuppressed(error)
            }
          }
          // The close cause is stored and the state set to ShutDown even when no cause was
          // attached.
          runner.closeCause = closeCause
          runner.state.update(RunnerState.ShutDown)
        }
      }
    }
  }

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        (owner as TrackedComposition).recordWrite(value)
        (payload as ModifiedValueSet?)?.add(value)
      }

      else -> invoke(value as Throwable?)
    }
  }
}
