/*
 * Thin extension wrappers that forward straight to the ConnectivityManager and NetworkCapabilities
 * calls for capability lookup, capability checks and unregistering a network callback.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.networkCapabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

fun NetworkCapabilities.supports(capability: Int): Boolean =
    hasCapability(capability)

fun ConnectivityManager.unregister(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
