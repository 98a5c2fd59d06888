/*
 * Collects key-value lines for request logging and writes them out in one batch under the REQUESTS
 * logging behavior with a fixed tag.
 */
package unnamed

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Validate

class RequestLogger {
    val tag: String
    var contents: StringBuilder

    fun appendKeyValue(value: Any, key: String) {
        flushIfNeeded()
        // Each entry becomes an indented line such as "  id:\t42" followed by a newline.
        contents.append("  ").append(key).append(":\t").append(value).append("\n")
    }

    fun flushContents() {
        val string = contents.toString()
        FeatureHelper.writeLog(
            LoggingBehavior.REQUESTS,
            tag,
            string
        )
        // A fresh builder after writing means the next batch starts empty.
        contents = StringBuilder()
    }

    fun flushIfNeeded() {
        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.REQUESTS)
    }

    init {
        Validate.notNullOrEmpty("Request", "tag")
        tag = "FacebookSDK." + "Request"
        contents = StringBuilder()
    }

    companion object {
        @JvmField val defaultLogger = FeatureHelper(0, 0)
        @JvmField val loggers = HashMap<Any, Any>()
    }
}
