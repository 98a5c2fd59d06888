package unnamed
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task as PendingTask

class ActivateContinuation(
  val owner: RemoteConfigs,
  val kind: Int
) : Continuation<Void?, Any> {
  override fun then(task: PendingTask<Void?>): Any {
    when (this.kind) {
      else -> {
        val remoteConfig = this.owner
        return remoteConfig.activate()
      }
    }
  }
}
