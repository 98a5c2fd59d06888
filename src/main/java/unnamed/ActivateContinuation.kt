/*
 * Once the preceding task completes, calls activate on the owner and returns its result, whatever
 * that task's outcome.
 */
package unnamed
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ActivateContinuation(
  val owner: RemoteConfigs,
  val kind: Int
) : Continuation<Void?, Any> {
  override fun then(task: Task<Void?>): Any {
    when (this.kind) {
      else -> {
        val remoteConfig = this.owner
        return remoteConfig.activate()
      }
    }
  }
}
