/*
 * Configures ALPN on Android TLS sockets through android.net.ssl.SSLSockets, and only when the API
 * level check passes; build returns an instance only in that case. setProtocols writes the
 * requested protocol names into the socket's SSL parameters.
 */
package unnamed

import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket

internal class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

    override fun isAvailable(): Boolean = platformCheck.isModernDalvik

    /**
     * Returns null both when no protocol was negotiated and when the negotiated name is empty.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = sslSocket.applicationProtocol?.takeUnless(String::isEmpty)

    override fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SocketPreconditions.checkOpen(sslSocket)
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = protocols.toNames().toTypedArray()
            // Assigning the parameters back is what applies the new protocol list to the socket.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the platform is rethrown as an IOException, the
            // failure type callers of this method see.
            throw IOException("Android internal error", e)
        }
    }

    companion object {
        @JvmField
        val platformCheck = ApiLevelCheck(29, 0)

        fun build(): SocketAdapter? = if (platformCheck.isModernDalvik) AndroidSocketAdapter() else null
    }
}
