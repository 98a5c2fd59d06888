/*
 * Registers for networks with internet capability as soon as it is built. On each available or
 * lost event it recomputes whether any network is online and hands the result to the callbacks,
 * and shutdown unregisters. isConnected queries the current networks directly, without using the
 * events.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Watches connectivity through ConnectivityManager and reports whether any network
 * has internet access.
 */
class NetworkMonitor(
  private val connectivityManager: ConnectivityManager,
  private val listener: ConnectivityCallbacks,
) : ConnectivityChecker {

  private val networkCallback = object : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = onNetworkChanged(network, true)
    override fun onLost(network: Network) = onNetworkChanged(network, false)
  }

  init {
    val request =
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
    connectivityManager.registerNetworkCallback(request, networkCallback)
  }

  /**
   * Returns false when no network is known.
   */
  override fun isConnected(): Boolean {
    return connectivityManager.allNetworks.any { network ->
      val caps = connectivityManager.getNetworkCapabilities(network)
      caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
  }

  /**
   * Must be called to stop the events; nothing else unregisters the callback.
   */
  override fun shutdown() {
    connectivityManager.unregisterNetworkCallback(networkCallback)
  }

  private fun onNetworkChanged(network: Network, newlyAvailable: Boolean) {
    val currentlyConnected =
        connectivityManager.allNetworks.any { candidate ->
          if (candidate == network) return@any newlyAvailable
          val caps = connectivityManager.getNetworkCapabilities(candidate)
          caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    val callbacks = listener as ConnectivityCallbacks
    // Once the owner is gone the callbacks shut themselves down instead of recording the state.
    if (callbacks.ownerRef.get() != null) {
      callbacks.isOnline = currentlyConnected
    } else {
      callbacks.shutdown()
    }
  }
}
