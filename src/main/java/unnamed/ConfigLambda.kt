package unnamed

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Ends a config task chain once its step has succeeded: the value is dropped and a finished
 * empty task is returned. [kind] names the step.
 */
class ConfigLambda(@JvmField val kind: Int) : SuccessContinuation<ConfigContainer?, Void?> {
    override fun then(result: ConfigContainer?): Task<Void?> = Tasks.forResult(null)
}
