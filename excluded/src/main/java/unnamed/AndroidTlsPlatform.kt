/*
 * Supplies Android-specific TLS behaviour. At construction it gathers the socket adapters that are
 * present and available, then hands each socket to the first adapter that supports it, both to set
 * it up and to read the negotiated protocol. Certificate chain cleaning uses the platform trust
 * manager extensions when they accept the trust manager. Cleartext checks defer to the system
 * network security policy.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidTlsPlatform : BasePlatform() {
    private val socketAdapters: List<SocketAdapter>

    init {
        // Null builds are dropped first, then unavailable adapters, so list order sets lookup
        // priority: find returns the first match, so AndroidSocketAdapter wins over the delegates
        // when both support a socket.
        val adapters = mutableListOf<SocketAdapter?>(
            AndroidSocketAdapter.build(),
            SocketAdapterDelegate(AdapterFactoryOne.INSTANCE),
            SocketAdapterDelegate(AdapterFactoryTwo.INSTANCE),
            SocketAdapterDelegate(AdapterFactoryThree.INSTANCE),
        ).filterNotNull()

        socketAdapters = adapters.filter(SocketAdapter::isAvailable)
    }

    public override fun buildCertificateChainCleaner(trustManager: X509TrustManager): Assertions {
        // The extensions constructor rejects an unsupported trust manager with
        // IllegalArgumentException, and that case falls back to the base cleaner.
        val trustManagerExtensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }

        if (trustManagerExtensions != null) {
            return AndroidCertificateChainCleaner(trustManager, trustManagerExtensions)
        }

        return super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        // When no adapter supports the socket, nothing is configured and no error is raised.
        val adapter: SocketAdapter? = socketAdapters.find { adapter: SocketAdapter ->
            adapter.isSupported(sslSocket)
        }

        adapter?.configureTls(sslSocket, hostname, protocols)
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        val adapter: SocketAdapter? = socketAdapters.find { adapter: SocketAdapter ->
            adapter.isSupported(sslSocket)
        }

        return adapter?.getSelectedProtocol(sslSocket)
    }

    override fun isCleartextTrafficPermitted2(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    private companion object {
        private val MIN_VERSION = ApiLevel(27, 0)

        private val IS_DALVIK_MODERN: Boolean = (
                "Dalvik" == System.getProperty("java.vm.name")) && (Build.VERSION.SDK_INT >= 29)
    }
}
