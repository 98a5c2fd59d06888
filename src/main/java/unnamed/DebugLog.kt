package unnamed

import android.util.Log

/** Debug logging for the account, download and ad code; nothing is written unless the tag is enabled for the level. */
object DebugLog {
    private const val TAG = "DebugLog"

    @JvmStatic
    @JvmOverloads
    fun log(message: String? = null) {
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun info(message: String) {
        if (Log.isLoggable(TAG, Log.INFO)) Log.i(TAG, message)
    }

    /** Marks that a step was reached under [tag], for verbose tracing. */
    @JvmStatic
    fun trace(tag: String) {
        if (Log.isLoggable(tag, Log.VERBOSE)) Log.v(tag, "trace")
    }
}
