/*
 * Drives the account API's auth service through ApiServices with an OkHttp client whose Answer
 * interceptor replaces the network. The interceptor records each outgoing request and returns the
 * given JSON. One test refreshes a session and checks both the parsed reply and the headers sent.
 * The other runs SubscriptionRepository2's sync with a signed-in AuthProviderHolder and checks
 * that the session's JWT goes out in a header and the features are read back.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthApiServiceTest {

    /** Answers every call with [body] instead of going to the network, and keeps the requests. */
    private class Answer(private val body: String) : Interceptor {
        /**
         * Requests are appended in the order the client sends them; both tests expect exactly one.
         */
        val requests = mutableListOf<Request>()

        override fun intercept(chain: Interceptor.Chain): Response {
            requests += chain.request()
            // The request is set on the response because OkHttp's Response.Builder needs it,
            // together with protocol, code and message, before build succeeds.
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }
    }

    @Test
    fun refreshJwtSendsTheRefreshTokenWithTheAppHeadersAndReadsTheNewSession() = runBlocking {
        val answer = Answer("""{"data":{"response":{"jwt":"new-jwt","jwtRefresh":"new-refresh","rights":["PREMIUM"]}}}""")
        // The header map is lazy, so it is built only when it is first read.
        val config = ApiConfig("https://api.account.example/graphql", lazy { mapOf("x-pmc-app-id" to "app", "x-api-key" to "key") })
        val setup = PlatformApiClientSetup(RuntimeEnvironment.getApplication(), OkHttpClient.Builder().addInterceptor(answer).build())

        val data = ApiServices(config, setup).authService.value.refreshJwt("old-refresh")

        assertEquals("new-jwt", data.response?.jwt)
        assertEquals("new-refresh", data.response?.jwtRefresh)
        assertEquals(listOf("PREMIUM"), data.response?.rights)
        val request = answer.requests.single()
        // The refresh token travels in x-pmc-jwt-refresh, next to the two app headers taken from
        // the config map.
        assertEquals("old-refresh", request.header("x-pmc-jwt-refresh"))
        assertEquals("app", request.header("x-pmc-app-id"))
        assertEquals("key", request.header("x-api-key"))
    }

    @Test
    fun subscriptionSyncSendsTheSignedInJwtAndReadsTheFeatures() = runBlocking {
        val answer = Answer("""{"data":{"response":{"features":["no-ads","paid-web-content"]}}}""")
        val config = ApiConfig("https://api.account.example/graphql", lazy { mapOf("x-pmc-app-id" to "app") })
        val setup = PlatformApiClientSetup(RuntimeEnvironment.getApplication(), OkHttpClient.Builder().addInterceptor(answer).build())
        // The session is set before syncing, since the request is expected to carry jwt-1.
        val holder = AuthProviderHolder("pmc", TokenProvider()).apply { setSession("jwt-1", "refresh-1", null) }
        // Dispatchers.Unconfined starts the SDK calls in the caller's thread, here the runBlocking
        // one.
        val repository = SubscriptionRepository2(ApiServices(config, setup).authService.value, holder, SdkCallRunner(Dispatchers.Unconfined), null)

        // getOrThrow rethrows any failure of the sync, and the cast fails if it returns another
        // result type.
        val result = repository.syncSubscriptions().getOrThrow() as SubscriptionListResult

        assertEquals(listOf("no-ads", "paid-web-content"), result.features)
        assertEquals("jwt-1", answer.requests.single().header("x-pmc-jwt"))
    }
}
