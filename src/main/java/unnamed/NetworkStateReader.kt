/*
 * Reads the active network from ConnectivityManager and packs it into a WorkManager NetworkState:
 * whether it is connected, whether capability 16 is present, whether it is metered, and whether it
 * is not roaming.
 */
package unnamed

import android.net.ConnectivityManager
import androidx.work.impl.constraints.NetworkState
import androidx.work.Logger
import androidx.core.net.ConnectivityManagerCompat

object NetworkStateReader {
    val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

    /**
     * Null network info makes both the first and the last field false. The capability lookup can
     * throw SecurityException; that exception is logged and the field becomes false, so the read
     * itself never fails.
     */
    fun ConnectivityManager.getNetworkState(): NetworkState {
        val networkInfo = this.activeNetworkInfo
        val recheck = if (networkInfo != null && networkInfo.isConnected) {
            true
        } else {
            false
        }
        val notMetered: Boolean = try {
            val capabilities = NetworkCapabilitiesCompat.getNetworkCapabilities(this, ActiveNetworkCompat.getActiveNetwork(this))
            if (capabilities != null && NetworkCapabilitiesCompat.hasCapability(capabilities, 16)) {
                true
            } else {
                false
            }
        } catch (e: SecurityException) {
            Logger.get().error(TAG, "Unable to validate active network", e)
            false
        }

        return NetworkState(recheck, notMetered, ConnectivityManagerCompat.isActiveNetworkMetered(this), if (networkInfo == null || networkInfo.isRoaming) {
            false
        } else {
            true
        })
    }
}
