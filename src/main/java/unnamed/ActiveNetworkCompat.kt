/*
 * Returns the connectivity manager's current default network, or null when none.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

object ActiveNetworkCompat {
    fun getActiveNetwork(manager: ConnectivityManager): Network? = manager.activeNetwork
}
