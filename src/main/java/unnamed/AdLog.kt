package unnamed

import android.util.Log

/** Log of the ad SDKs; messages below [logLevel] are dropped. */
object AdLog {
    private const val TAG = "Ads"

    @JvmField
    var logLevel: Int = Log.WARN

    @JvmStatic
    fun error(message: String?) {
        if (logLevel <= Log.ERROR) Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?, t: Throwable?) {
        if (logLevel <= Log.ERROR) Log.e(TAG, message.toString(), t)
    }

    @JvmStatic
    fun warn(message: String?) {
        if (logLevel <= Log.WARN) Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        if (logLevel <= Log.WARN) Log.w(tag, message.toString())
    }

    /** Records that the caller reached this point, naming the calling method. */
    @JvmStatic
    fun trace() {
        if (logLevel <= Log.VERBOSE) Log.v(TAG, Throwable().stackTrace.getOrNull(1)?.toString() ?: "")
    }
}
