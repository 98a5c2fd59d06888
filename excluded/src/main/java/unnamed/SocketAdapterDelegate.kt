/*
 * Forwards TLS setup and protocol lookup to a SocketAdapter that the factory creates for the first
 * socket it matches, and reuses that delegate for later calls.
 */
package unnamed

import javax.net.ssl.SSLSocket

/**
 * A simple adapter which selects a delegate created by the factory passed to the constructor
 */
internal class SocketAdapterDelegate(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    override fun isSupported(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

    override val isAvailable = true

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<String>) {
        findDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    @Synchronized
    private fun findDelegate(socket: SSLSocket): SocketAdapter? {
        // Creation is synchronized and runs only once; until a socket matches, both forwarding
        // calls do nothing or return null.
        if (delegate == null && socketAdapterFactory.matchesSocket(socket)) {
            delegate = socketAdapterFactory.create(socket)
        }

        return delegate
    }
}
