package servers

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.security.Security
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * The servers that stand in, on this machine, for the hosts that the program calls. They are
 * compiled with the tests, not into the program, which keeps its URLs and its OkHttp clients: the
 * start (StartHost) and each test class that runs with [ServersRunner] reach them through JVM
 * settings alone, set before the Application is built and restored after the test class:
 * - `https.proxyHost`/`https.proxyPort` (and `http.*`) name one local MockWebServer, which opens
 *   the CONNECT tunnel to each host that a server stands in for, then speaks TLS with a
 *   certificate made at start for those hosts; any other host is refused at once (403), so
 *   nothing leaves the machine;
 * - `javax.net.ssl.trustStore` holds that certificate.
 * Each request that comes through a tunnel goes to the server of its Host header. Such a test class
 * also takes `@ConscryptMode(ConscryptMode.Mode.OFF)` (ServersRunner says why).
 *
 * The data is one JSON file: stubs/servers/sample.json, or the one that `-Dservers.data=FILE`
 * names. Each server is built with the object under its section's name (empty when the file has
 * none), and computes each answer from it and the request; what a request changes stays in the
 * server's fields while it runs (the start, or a test class).
 *
 * To add a server: write `class XServer(data: Map<String, Any?>) : HostServer("x.example")` in
 * this folder (its top comment says what it stands in for, and the README's stand-ins list names
 * it), put its data under a section of the data file, and add one line to [registered]:
 * `"section" to ::XServer`.
 */
object Servers {

    /** Each server, built from its section of the data file. */
    private val registered: Map<String, (Map<String, Any?>) -> HostServer> = mapOf(
        "content" to ::ContentApiServer,
        "account" to ::AccountServer,
        "facebook" to ::FacebookServer,
        "contact" to ::ContactServer,
        "audience" to ::AudienceServer,
        "store" to ::StoreApiServer,
        "issueFiles" to ::IssueFilesServer,
        "contentImages" to ::ContentImagesServer,
    )

    /** The JVM settings that point the program at the servers; [stop] gives back what they were. */
    private val settings = listOf(
        "https.proxyHost", "https.proxyPort", "http.proxyHost", "http.proxyPort",
        "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType",
    )

    val dataFile: File get() = File(System.getProperty("servers.data") ?: "stubs/servers/sample.json")

    /** The servers that run, by host. */
    var running: Map<String, HostServer> = emptyMap()
        private set

    private var proxy: MockWebServer? = null
    private var held: HeldCertificate? = null
    private var before: Map<String, String?> = emptyMap()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun start() {
        if (proxy != null) return
        // Robolectric puts Conscrypt first among the security providers for each test but those
        // with @ConscryptMode(OFF): the servers set up their TLS, the JDK's, with the JDK's own.
        Security.removeProvider("Conscrypt")
        val data = HostServer.parseJson(dataFile.readText()) as Map<String, Any?>
        val servers = registered.map { (section, server) -> server(data[section] as? Map<String, Any?> ?: emptyMap()) }
            .associateBy { it.host }
        // One certificate for the JVM: a client that the process keeps from one test class to the
        // next (Coil's image loader's) trusts the servers that a later class starts.
        val certificate = held ?: HeldCertificate.Builder().commonName("servers on this machine")
            .apply { servers.keys.forEach { addSubjectAlternativeName(it) } }.build().also { held = it }
        val password = "servers"
        val trustStore = File.createTempFile("servers", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("servers", certificate.certificate)
            trustStore.outputStream().use { store(it, password.toCharArray()) }
        }
        val server = MockWebServer().apply {
            useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), tunnelProxy = true)
            protocols = listOf(Protocol.HTTP_1_1)
            protocolNegotiationEnabled = false
            dispatcher = Router(servers)
            start(InetAddress.getLoopbackAddress(), 0)
        }
        before = settings.associateWith { System.getProperty(it) }
        val address = InetAddress.getLoopbackAddress().hostAddress
        for (scheme in listOf("https", "http")) {
            System.setProperty("$scheme.proxyHost", address)
            System.setProperty("$scheme.proxyPort", server.port.toString())
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        proxy = server
        running = servers
    }

    @Synchronized
    fun stop() {
        val server = proxy ?: return
        before.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        server.shutdown()
        proxy = null
        running = emptyMap()
    }

    /**
     * Opens a tunnel to a host that a server stands in for (the CONNECT's answer lets the TLS
     * handshake follow) and refuses any other request that comes outside a tunnel; hands each
     * request that comes through one to its host's server.
     */
    private class Router(private val servers: Map<String, HostServer>) : Dispatcher() {

        override fun peek(): MockResponse = MockResponse().apply { socketPolicy = SocketPolicy.UPGRADE_TO_SSL_AT_END }

        override fun dispatch(request: RecordedRequest): MockResponse {
            if (request.handshake == null) {
                val host = request.requestLine.split(' ').getOrNull(1)?.substringBeforeLast(':')
                return if (request.method == "CONNECT" && host in servers) MockResponse().clearHeaders()
                else MockResponse().setResponseCode(403).setHeader("Connection", "close")
            }
            val server = servers[request.getHeader("Host")?.substringBefore(':')] ?: return MockResponse().setResponseCode(421)
            return server.answer(request)
        }
    }
}
