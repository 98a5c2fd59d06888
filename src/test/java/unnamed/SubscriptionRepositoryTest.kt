/*
 * Checks what SubscriptionRepository publishes to subscriptionState after one PeriodicRefresher
 * run. With no account signed in, the repository taken from the app graph publishes nothing. For
 * the signed-in case, the test replaces the global ServiceHolder with one whose ApiClient calls a
 * local server. It restores a user session on the first provider and stores tokens, then expects a
 * single ActiveSubscription with the features the answer grants. The original ServiceHolder and
 * the server are restored and stopped in finally, so later tests see the app's own SDK.
 */
package unnamed

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.EntryPointAccessors
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Hilt entry point from which the tests pull the app's providers.
     */
    private val component = EntryPointAccessors.fromApplication(app, AppComponent::class.java)

    @Test
    fun withNoAccountSignedInTheRefreshPublishesNoSubscriptionState() = runBlocking {
        // The account SDK is set up first, as the start does, then the subscription repository over it.
        component.navigationProvider.get()
        // The object from retrofitProvider is cast to SubscriptionRepository, and the cast fails
        // the test if the graph supplies another type.
        val repository = component.retrofitProvider.get() as SubscriptionRepository

        // PeriodicRefresher is invoked directly, once, instead of on a schedule.
        PeriodicRefresher(repository)()

        // An empty replay cache means no state was emitted at all, not even an empty one.
        assertEquals(emptyList<SubscriptionState>(), repository.subscriptionState.replayCache)
    }

    @Test
    fun aSignedInAccountsSubscriptionPublishesTheFeaturesItGrants() {
        // Of the three feature strings, two map to SubscriptionFeature values and unknown is
        // dropped, which gives [NO_ADS, PAID_CONTENT].
        val answer = """{"data":{"response":{"features":["no-ads","paid-web-content","unknown"]}}}""".toByteArray()
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/graphql") { exchange ->
            exchange.requestBody.readBytes()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        // Kept so that finally can put the app's SDK back.
        val sdk = component.navigationProvider.get() as ServiceHolder
        try {
            // The app's account SDK over an API client that calls the local server.
            val api = ApiClient(app, TokenStorage(app), ApiConfig("http://localhost:${server.address.port}/graphql", lazy { emptyMap<String, String>() }))
            val config = sdk.config
            // Reuses tracking, connectors, storage and brand from the app's config and swaps in
            // the API client that calls the local server.
            val holder = ServiceHolder(SdkConfig(app, api, config.trackingConfig, config.connectors, config.storage, false, config.currentBrand))
            ServiceHolder.instance = holder
            // The email connector signs in, as HomeViewModel.onConnected does, with the session's tokens
            // (every profile field set: Robolectric's account manager refuses null user data).
            val email = holder.providers.first() as ActivityTracker
            email.sessionHolder.restoreAccount(UserSession(UserInfo3("user-1", "sha", "Ann", "ann", "Ann Reader", "avatar", "Email", "web-1", true), emptyList()), false)
            // Tokens are stored under the connector's id in the same TokenStorage that the new API
            // client was built with.
            AuthProviderHolder(email.id, api.tokenStorage).setSession("jwt-1", "refresh-1", null)
            // Idling lets main-thread work posted while restoring the account finish before the
            // refresh.
            shadowOf(Looper.getMainLooper()).idle()

            // A repository built here, not the one from the graph.
            val repository = SubscriptionRepository(DataHolder(app))
            runBlocking { PeriodicRefresher(repository)() }

            assertEquals(
                listOf(ActiveSubscription(listOf(SubscriptionFeature.NO_ADS, SubscriptionFeature.PAID_CONTENT))),
                repository.subscriptionState.replayCache,
            )
        } finally {
            // Put back even after a failure, so the global instance does not keep pointing at the
            // stopped server.
            ServiceHolder.instance = sdk
            server.stop(0)
        }
    }
}
