package unnamed

import android.util.Log

/** Logging switch of the ads manager, set from its debug option. */
object AdsLogger {
    @JvmField
    var debugEnabled: Boolean = false

    @JvmStatic
    fun log(message: String) {
        if (debugEnabled) Log.d("AdsManager", message)
    }

    @JvmStatic
    fun logError(message: String) {
        if (debugEnabled) Log.e("AdsManager", message)
    }
}
