/*
 * One ConnectivityManager callback class serves several unrelated listeners, chosen by the kind
 * code given at construction. Each callback casts target to the type that kind expects, so a
 * mismatched pair fails with ClassCastException at the first event that reaches that cast.
 * Depending on kind, events go to a NetworkMonitor, an AvailabilityHolder flag, a
 * NetworkStateSink, a GeoSignal's stored capabilities or a task posted for a ConnectionProvider.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.work.Logger

class NetworkCallbackAdapter(private val kind: Int, private val target: Any) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> super.onAvailable(network)
            1 -> NetworkMonitor.onNetworkChanged(target as NetworkMonitor, network, true)
            3 -> (target as AvailabilityHolder).available.set(true)
            4 -> {
                val se = target as ConnectionProvider
                ArraysUtil.post(TaskRunner2(9, se))
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                Logger.get()
                val sink = target as NetworkStateSink
                sink.update(NetworkStateReader.getNetworkState(sink.cm))
            }
            1 -> NetworkMonitor.onNetworkChanged(target as NetworkMonitor, network, false)
            2 -> synchronized(GeoSignal::class.java) {
                val signal = target as GeoSignal
                signal.capabilities = null
            }
            3 -> (target as AvailabilityHolder).available.set(false)
            else -> {
                val b = target as ConnectionProvider
                ArraysUtil.post(TaskRunner2(9, b))
            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                Logger.get()
                val sink = target as NetworkStateSink
                sink.update(NetworkStateReader.getNetworkState(sink.cm))
                return
            }
            // Capabilities are written under the GeoSignal class lock, the same lock onLost takes
            // when it clears them.
            2 -> synchronized(GeoSignal::class.java) {
                val signal = target as GeoSignal
                signal.capabilities = capabilities
                return
            }
        }
        super.onCapabilitiesChanged(network, capabilities)
    }
}
