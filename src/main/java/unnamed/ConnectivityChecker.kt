/*
 * Answers whether the network is reachable; ConnectivityCallbacks.shutdown stops it.
 */
package unnamed

interface ConnectivityChecker {
    fun isConnected(): Boolean

    fun shutdown()
}
