package unnamed

import android.content.Context
import android.net.ConnectivityManager

/**
 * Provide a way to detect internet connection
 */
class ConnectionChecker(private val context: Context) {
    /**
     * Return a boolean **true** if the device is connected to internet
     */
    fun isOnline(): Boolean = context.run {
        // A safe cast yields null when the service is absent, which makes isOnline report false
        // instead of throwing.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        (cm?.activeNetwork != null && !NetworkUtils.isConnectionBlocked(this))
    }
}
