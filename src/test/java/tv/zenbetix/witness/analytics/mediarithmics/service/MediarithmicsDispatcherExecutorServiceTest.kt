/*
 * Checks that the executor service takes the activities queued in the local database, posts them
 * as one signed request to the datamart and then clears or keeps the queue depending on the
 * answer. setUp starts a local HttpServer, points RestService's Retrofit at it, resets
 * DatabaseService's cached data source and queues exactly two activities. dispatch builds the
 * service and calls onHandleWork directly with the extras. Each test then compares what the server
 * received with what is left in the database.
 */
package tv.zenbetix.witness.analytics.mediarithmics.service

import android.content.Intent
import android.util.Base64
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.zenbetix.witness.mediarithmics.data.db.DataSource
import tv.zenbetix.witness.mediarithmics.data.db.DatabaseService
import tv.zenbetix.witness.mediarithmics.data.network.RestInterface
import tv.zenbetix.witness.mediarithmics.data.network.RestService

@RunWith(RobolectricTestRunner::class)
class MediarithmicsDispatcherExecutorServiceTest {

    private class Received(val path: String, val headers: Map<String, String>, val body: String)

    private lateinit var server: HttpServer
    /**
     * Synchronized because the handler adds to this list on the server's threads while the test
     * reads it on its own thread.
     */
    private val received = Collections.synchronizedList(mutableListOf<Received>())
    /**
     * Read by the handler on every request, so a test can change the reply code between two
     * dispatches.
     */
    private var status = 200
    private lateinit var dataSource: DataSource

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // when the base URL is built.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            received += Received(exchange.requestURI.path, headers, exchange.requestBody.readBytes().decodeToString())
            // An empty JSON object gives Gson's converter something it can parse.
            val reply = "{}".toByteArray()
            // The exact length is sent up front, so the reply has a fixed-length body rather than
            // a chunked one.
            exchange.sendResponseHeaders(status, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // The datamart host of the string resource is replaced by this machine's test server.
        RestService.ctx = app
        RestService.retrofit = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        RestService.service = RestService.retrofit.create(RestInterface::class.java)
        // Clearing the cached source makes getDataSource build a new one for this test's
        // application.
        DatabaseService.dataSource = null
        dataSource = DatabaseService.getDataSource(app)
        // Leftover rows are removed so the counts start from exactly the two activities queued
        // below.
        dataSource.getActivities().forEach { dataSource.removeActivity(it.id) }
        // ${'$'} writes a literal dollar sign inside a raw string, so the stored JSON has $ts and
        // $event_name keys; ts 1 and 2 set the order checked in the first test.
        dataSource.insertOrUpdateActivity("""{"${'$'}ts":1,"${'$'}event_name":"open_issue"}""", false)
        dataSource.insertOrUpdateActivity("""{"${'$'}ts":2,"${'$'}event_name":"read_page"}""", false)
    }

    @After
    fun tearDown() {
        server.stop(0)
        RestService.ctx = null
    }

    /**
     * The default secret is the one the HMAC check uses; passing null leaves the extra out
     * entirely.
     */
    private fun dispatch(secretKey: String? = "s3cret") {
        val service = Robolectric.buildService(MediarithmicsDispatcherExecutorService::class.java).create().get()
        val intent = Intent()
            .putExtra("ARG_DATAMART_ID", "1234")
            .putExtra("ARG_APP_ID", "app-9")
            .putExtra("ARG_KEY_ID", "key-7")
            .putExtra("ARG_EMAIL", "reader@example.org")
        if (secretKey != null) intent.putExtra("ARG_SECRET_KEY", secretKey)
        service.onHandleWork(intent)
    }

    @Test
    fun storedActivitiesGoOutAsOneSignedVisitAndAreRemoved() {
        dispatch()

        // Both queued activities go out in a single request.
        assertEquals(1, received.size)
        val request = received[0]
        assertEquals("/v1/datamarts/1234/user_activities", request.path)
        assertEquals("key-7", request.headers["x-mics-key-id"])
        // The signed text is path, key id, the x-mics-ts header and body joined by newlines;
        // HmacSHA256 with the same secret, in Base64 without wraps, must equal x-mics-mac.
        val signed = request.path + "\n" + "key-7" + "\n" + request.headers["x-mics-ts"] + "\n" + request.body
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("s3cret".toByteArray(), "HmacSHA256")) }
        assertEquals(Base64.encodeToString(mac.doFinal(signed.toByteArray()), Base64.NO_WRAP), request.headers["x-mics-mac"])
        assertTrue(request.body.contains("\"APP_VISIT\"") && request.body.contains("\"app-9\""))
        // open_issue must be found, and before read_page, so the queue order is kept.
        assertTrue(request.body.indexOf("open_issue") in 0 until request.body.indexOf("read_page"))
        assertFalse("only the email's hash is sent", request.body.contains("reader@example.org"))
        assertTrue(dataSource.getActivities().isEmpty())
    }

    @Test
    fun aFailedPostKeepsTheBatchExceptWhenTheDatamartIsNotFound() {
        // With 500 both activities stay queued.
        status = 500
        dispatch()
        assertEquals(2, dataSource.getActivities().size)

        // With 404 the batch is dropped; received holds both posts, the failed one included.
        status = 404
        dispatch()
        assertEquals(2, received.size)
        assertTrue(dataSource.getActivities().isEmpty())
    }

    @Test
    fun withoutTheSecretKeyNothingIsSent() {
        // Without the secret key no request is made and the queue is untouched.
        dispatch(secretKey = null)

        assertTrue(received.isEmpty())
        assertEquals(2, dataSource.getActivities().size)
    }
}
