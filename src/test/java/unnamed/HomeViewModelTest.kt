package unnamed

import android.os.Looper
import com.android.volley.VolleyError
import com.sun.net.httpserver.HttpServer
import com.torvito.android.v4.ui.connector.ConnectionState
import dagger.hilt.android.EntryPointAccessors
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.telsanex.avengers.ui.account.AccountScreens
import com.telsanex.avengers.ui.account.DeviceAccountManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAccountManager::class])
class HomeViewModelTest {

    /** The account API: a local server that answers every call with [answer] and keeps the bodies. */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val bodies = mutableListOf<String>()
    /** The account jwt that each call carried (null: none). */
    private val jwts = mutableListOf<String?>()
    private var answer = ""
    private val sdk: ServiceHolder?

    init {
        server.createContext("/graphql") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            jwts += exchange.requestHeaders.getFirst("x-pmc-jwt")
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The app's account SDK, set up as the start does, over an API client that calls the local server.
        val app = RuntimeEnvironment.getApplication()
        val component = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
        sdk = component.navigationProvider.get() as ServiceHolder
        val config = sdk.config
        val api = ApiClient(app, TokenStorage(app), ApiConfig("http://localhost:${server.address.port}/graphql", lazy { emptyMap<String, String>() }))
        ServiceHolder.instance = ServiceHolder(SdkConfig(app, api, config.trackingConfig, config.connectors, config.storage, false, config.currentBrand))
    }

    @After
    fun stop() {
        ServiceHolder.instance = sdk
        server.stop(0)
    }

    /** Runs the main looper until [done] holds (at most 5 s). */
    private fun waitFor(done: () -> Boolean) {
        for (step in 1..250) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Requests a magic link for [email] and returns each connection state the sign-in screen sees. */
    private fun request(email: String): List<String> {
        val model = HomeViewModel(null, CacheEditor(null as VolleyError?))
        val states = mutableListOf<String>()
        val collector = CoroutineScope(Dispatchers.Unconfined).launch {
            model.connectionState.collect {
                states += when (it) {
                    is ConnectionState.RequestUserAction -> "action ${it.action}"
                    is ConnectionState.Error -> "error"
                    else -> it.javaClass.simpleName
                }
            }
        }
        model.requestEmailLogin(email)
        for (step in 1..250) {
            if (states.size > 2) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        collector.cancel()
        return states
    }

    @Test
    fun anAnsweredRequestAsksTheUserToOpenTheMailedLink() {
        answer = """{"data":{"response":{"success":true}}}"""

        // The request's result stays the state until the next call.
        assertEquals(listOf("IDLE", "InProgress", "action ${UserActionType.MAGIC_LINK}"), request("reader@example.com"))
        assertTrue(bodies.single().contains("\"email\":\"reader@example.com\""))
    }

    @Test
    fun aRequestTheApiRefusesEndsInAnError() {
        answer = """{"data":null,"errors":[{"message":"unknown email"}]}"""

        assertEquals(listOf("IDLE", "InProgress", "error"), request("nobody@example.com"))
    }

    @Test
    fun theJwtThatAMagicLinkConnectionAnswersIsCarriedByTheNextAccountCall() {
        val jwt = AccountScreens.jwt("u-1")
        answer = """{"data":{"response":{"jwt":"$jwt","jwtRefresh":"refresh-1"}}}"""
        // The email connector's view model, over the connector's session, which the connection signs in.
        val model = HomeViewModel(null, (ServiceHolder.instance!!.providers.first() as ActivityTracker).sessionHolder)
        model.connectionMagicLink("link-token")
        waitFor { model.connectionState.value is ConnectionState.Success }

        // The session's account (its names), which the sign-in asks for, and the profile's
        // newsletters: the next calls, which the account's session carries.
        answer = """{"data":null,"errors":[{"message":"no newsletters"}]}"""
        val newsletters = NewslettersViewModel(AppSession.instance().userRepository.get())
        waitFor { newsletters.loading.value == false }

        assertEquals(listOf(null, jwt, jwt), jwts)
    }
}
