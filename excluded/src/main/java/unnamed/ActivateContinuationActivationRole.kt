package unnamed
import com.google.android.gms.tasks.Task as PendingTask

import android.util.Log

import com.google.firebase.abt.AbtException

import org.json.JSONException
import com.google.android.gms.tasks.Tasks

/**
 * Kind 1 of [ActivateContinuation] (the activation's completion, which resets the activated cache
 * and replaces the A/B experiments) and its success-continuation role (chain: the fetch retry once
 * the activated and fetched configs are read), moved out of it line for line. The only file that
 * builds an ActivateContinuation, com/telsanex/avengers/components/initializers/FirebaseStartup.kt,
 * builds kind 2 and hands it to Task.continueWith; no file builds kind 1 or chains it on success.
 * Out of the build: the remote config SDK that it reads (RemoteConfigClient, RetryTask) is not served.
 */
class ActivateContinuationActivationRole(
  val owner: RemoteConfigClient,
  val kind: Int
) : TaskContinuation, SuccessTaskContinuation {
  override fun execute(task: PendingTask<*>): Any {
    when (this.kind) {
      1 -> {
        val remoteConfig = this.owner
        val activated: Boolean
        // On a successful activation the cached task is reset under the cache lock before storage
        // is cleared, so readers do not get the old cached result.
        if (task.isSuccessful()) {
          val activatedCache = remoteConfig.activatedConfigs
          synchronized(activatedCache) {
            activatedCache.cachedTask = Tasks.forResult(null)
          }
          activatedCache.storage.clear()
          if (task.getResult() != null) {
            val experiments = (task.getResult() as ConfigContainer).abtExperiments
            val abTesting = remoteConfig.abTesting
            if (abTesting != null) {
              try {
                // A parse failure is logged, while an AbtException is ignored; neither stops
                // activation from reporting true.
                abTesting.replaceAllExperiments(RemoteConfigClient.toExperimentInfoMaps(experiments))
              } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
              } catch (e: AbtException) {}
            }
          } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
          }
          // True is reported even if the stored configs were null or experiments could not be
          // replaced.
          activated = true
        } else {
          activated = false
        }
        return activated
      }
      else -> throw IllegalArgumentException()
    }
  }

  override fun chain(result: Any?): PendingTask<*> {
    val remoteConfig = owner
    val activatedTask = remoteConfig.activatedConfigs.get()
    val fetchedTask = remoteConfig.fetchedConfigs.get()
    // Waits for both the activated and fetched config tasks to finish, success or failure, before
    // the retry task runs on the client executor.
    val allComplete = Tasks.whenAllComplete(activatedTask, fetchedTask)
    val retryTask = RetryTask(remoteConfig, activatedTask, fetchedTask, 7)
    return allComplete.continueWithTask(remoteConfig.executor, retryTask)
  }
}
