package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * The app's remote config client, as FirebaseStartup reads it: the application's context and the
 * defaults that ConfigStore's handler falls back on (the remote config SDK is not served).
 */
class RemoteConfigs private constructor(val context: Context) {

    val defaultsCache: ConfigCache get() = ConfigStore.getInstance().handler.defaultsCache

    companion object {
        @JvmStatic
        fun instance(): RemoteConfigs = RemoteConfigs(FirebaseApp.getInstance().applicationContext)
    }
}
