/*
 * Checks that an expired account token is renewed on demand. The test stores a user and a token
 * whose JWT expired a minute ago, then asks the expiry tracker for a token. It expects one account
 * API call with the stored refresh token. The fake server answers with a JWT valid for two hours
 * and a new refresh token, which the manager's store must then hold.
 */
package unnamed

import android.util.Base64
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    /**
     * The header and payload are encoded as base64url with no padding or line breaks, and the
     * payload carries the user id and exp in epoch seconds. The third segment is fixed text, so
     * tokens differ only in their expiry.
     */
    private fun jwt(expiresAt: Instant): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part("""{"sub":"u-42","exp":${expiresAt.epochSecond}}""") + ".c2ln"
    }

    @Test
    fun anExpiredAccountTokenIsRenewedThroughTheAccountApiWithTheStoredRefreshToken() = runBlocking {
        // The renewed token expires 7200 seconds from now.
        val renewed = jwt(Instant.now().plusSeconds(7200))
        val refreshTokensSent = mutableListOf<String?>()
        val server = Interceptor { chain ->
            refreshTokensSent += chain.request().header("x-pmc-jwt-refresh")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"data":{"response":{"jwt":"$renewed","jwtRefresh":"refresh-2","rights":[]}}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }
        val context = RuntimeEnvironment.getApplication()
        val config = ApiConfig("https://api.account.example/graphql", lazy { emptyMap<String, String>() })
        val services = ApiServices(config, PlatformApiClientSetup(context, OkHttpClient.Builder().addInterceptor(server).build()))
        val apiClient = ApiClient(context, TokenStorage(context), config)
        val manager = AuthManager(
            context,
            UserRepository(services.authService.value, AuthProviderHolder("pmc", apiClient.tokenStorage), apiClient.components),
        )
        manager.store.setUserLoginInfo(UserInfo3("u-42", "e3b0", "Ada", "ada", "Lovelace", "https://example.org/a.png", "Email", "w-7", false))
        manager.store.setAuthToken(UserToken(jwt(Instant.now().minusSeconds(60)), "refresh-1"))

        assertEquals(renewed, manager.expiryTracker.getToken("pmc"))
        // Exactly one refresh call is made, and it carries refresh-1 from the stored UserToken.
        assertEquals(listOf<String?>("refresh-1"), refreshTokensSent)
        // After renewal the account holder for pmc holds the refresh token from the reply, not the
        // old one.
        assertEquals("refresh-2", manager.store.getAccountHolder("pmc")?.value)
    }
}
