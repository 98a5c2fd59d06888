/*
 * Starts a local HTTP server that answers every GraphQL call with an errors-only body and points
 * the SDK's ApiClient at it through ServiceHolder.instance. It then checks that a reset request
 * ends up as the view model's error message. The server records the request body, so the test can
 * also confirm that the operation name and the email were sent. ServiceHolder.instance is global,
 * so it is cleared after each test along with the server.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ResetPasswordViewModelTest {
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    @After
    fun stop() {
        server.stop(0)
        // Clearing the shared instance keeps later tests from picking up this test's ApiClient.
        ServiceHolder.instance = null
    }

    @Test
    fun aRefusedPasswordLostCallIsShownAsTheFormsError() {
        var sent = ""
        server.createContext("/graphql") { exchange ->
            sent = exchange.requestBody.readBytes().decodeToString()
            // The status is 200 and the body carries a GraphQL errors array, so the failure
            // travels in the body, not in the status.
            val body = """{"errors":[{"message":"unknown account"}]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val api = ApiClient(context, TokenStorage(context), ApiConfig("http://localhost:${server.address.port}/graphql", lazy { emptyMap() }))
        val tracker = object : ClientConfig {
            override val newslettersEnabled = false
            override fun trackScreen(event: ScreenEvent) {}
        }
        ServiceHolder.instance = ServiceHolder(SdkConfig(context, api, TrackingConfig(tracker), emptyList(), null, false, SdkBrand.DEFAULT))

        val viewModel = ResetPasswordViewModel()
        viewModel.resetPassword("reader@mail.example")
        // The call completes off the test thread, so the loop idles the main looper and polls for
        // up to 10 000 ms until an error appears.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.errorMessage == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertNotNull(viewModel.state.value.errorMessage)
        // The sent body is also the assertion message, so a failure shows what was posted.
        assertTrue(sent, sent.contains("PasswordLost") && sent.contains("reader@mail.example"))
    }
}
