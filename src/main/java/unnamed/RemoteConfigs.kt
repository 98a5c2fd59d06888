package unnamed

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

/**
 * The app's remote config client, as FirebaseStartup reads it: the application's context and the
 * defaults that ConfigStore's handler falls back on (the remote config SDK is not served).
 */
class RemoteConfigs private constructor(val context: Context) {

    val defaultsCache: ConfigCache get() = ConfigStore.getInstance().handler.defaultsCache

    /** Nothing is ever fetched (no remote config server is served), so no activation takes place. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        @JvmStatic
        fun instance(): RemoteConfigs = RemoteConfigs(FirebaseApp.getInstance().applicationContext)
    }
}
