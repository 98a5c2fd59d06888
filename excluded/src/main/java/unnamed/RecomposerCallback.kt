/*
 * One callback class whose index picks its job: 0 hands the value to a ValueReceiver, 1 and 2
 * treat it as a Throwable, and any other index adds it to a set. For a Throwable, index 1
 * unregisters a Choreographer frame callback and index 2 shuts down a RecomposerCore.
 */
package unnamed

import android.view.Choreographer

/**
 * Callback shared by several call sites; [index] selects what it does with [target].
 */
class RecomposerCallback(private val index: Int, private val target: Any) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (index) {
      0 -> (target as ValueReceiver).receive(value)
      // The cast to Throwable? makes this call resolve to the more specific overload below instead
      // of calling this method again.
      1, 2 -> invoke(value as Throwable?)
      else -> (target as MutableSet<Any?>).add(value)
    }
  }

  fun invoke(throwable: Throwable?) {
    when (index) {
      1 -> ChoreographerProvider.choreographer.removeFrameCallback(target as Choreographer.FrameCallback)
      else -> {
        val throwable1 =
                AdsSdk.cancellation("Recomposer effect job completed", throwable)
        val recomposer = target as RecomposerCore

        synchronized(recomposer.stateLock) {
          val job = recomposer.job
          if (job != null) {
            recomposer.state.updateAndGet(RecomposerState.ShuttingDown)
            job.cancel(throwable1)
            recomposer.pendingWork = null
            (job as ObservableJob).invokeOnCompletion(RecomposerCompletion(3, recomposer, throwable))
          } else {
            recomposer.closeCause = throwable1
            recomposer.state.updateAndGet(RecomposerState.ShutDown)
          }
        }
      }
    }
  }
}
