package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {
    /** True when the system reports access to the active network as blocked. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnectionBlocked(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.detailedState == NetworkInfo.DetailedState.BLOCKED
    }
}
