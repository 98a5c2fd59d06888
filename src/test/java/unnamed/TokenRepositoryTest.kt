/*
 * Tests, under Robolectric, how TokenRepository.getToken chooses between the stored access token
 * and a renewal. An AccountSessionStore over the test AccountManager holds the signed-in user and
 * the token pair. The Tokens subclass replaces the token endpoint: it overrides requestToken,
 * records what each refresh is sent, and answers from a queue. Tokens are JWTs whose exp claim is
 * set relative to the current time, so the offset alone decides whether a token is current or
 * expired.
 */
package unnamed

import android.accounts.AccountManager
import android.util.Base64
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenRepositoryTest {

    /**
     * The same store is used by the test and by every Tokens instance, so what one writes the
     * other reads.
     */
    private val store = AccountSessionStore(
        AccountManager.get(RuntimeEnvironment.getApplication()),
        object : AccountConfig {
            override val accountType = "test.kiosk.account"
        },
    )

    /** The token endpoint: answers each refresh with the next queued token, or fails. */
    private inner class Tokens : TokenRepository(store) {
        val answers = ArrayDeque<UserToken>()
        val refreshTokensSent = mutableListOf<String?>()

        // Records the value of the AccountHolder it is handed, which the tests expect to be the
        // stored refresh token. It then returns the next queued token, or throws when the queue is
        // empty, which is how a failed renewal is simulated.
        override suspend fun requestToken(s: String?, accessToken: AccountHolder?): UserToken {
            refreshTokensSent += accessToken?.value
            return answers.removeFirstOrNull() ?: throw IllegalStateException("offline")
        }
    }

    private fun jwt(expiresAt: Instant): String {
        // Base64url with no padding or line breaks, the encoding JWT segments use.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // Only the payload's exp changes between calls; the header and the last segment are fixed.
        return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part("""{"sub":"u-42","exp":${expiresAt.epochSecond}}""") + ".c2ln"
    }

    private fun signedIn(accessToken: String, refreshToken: String) {
        store.setUserLoginInfo(UserInfo3("u-42", "e3b0", "Ada", "ada", "Lovelace", "https://example.org/a.png", "Email", "w-7", false))
        store.setAuthToken(UserToken(accessToken, refreshToken))
    }

    @Test
    fun aValidAccessTokenIsUsedAndAnExpiredOneIsRenewedWithTheRefreshToken() = runBlocking {
        val valid = jwt(Instant.now().plusSeconds(3600))
        signedIn(valid, "refresh-1")
        val tokens = Tokens()

        // exp is an hour ahead, so the stored token comes back and no refresh is requested.
        assertEquals(valid, tokens.getToken("pmc"))
        assertEquals(emptyList<String?>(), tokens.refreshTokensSent)

        // exp is a minute in the past, so the next getToken has to renew.
        val expired = jwt(Instant.now().minusSeconds(60))
        store.setAuthToken(UserToken(expired, "refresh-1"))
        val renewed = jwt(Instant.now().plusSeconds(7200))
        tokens.answers += UserToken(renewed, "refresh-2")

        assertEquals(renewed, tokens.getToken("pmc"))
        // The refresh token sent is the stored refresh-1, not the refresh-2 waiting in the queue.
        assertEquals(listOf<String?>("refresh-1"), tokens.refreshTokensSent)
        // The renewed pair is stored for the next start.
        assertEquals(renewed, store.getAccessToken("pmc")?.value)
        assertEquals("refresh-2", store.getAccountHolder("pmc")?.value)
    }

    @Test
    fun aFailedRenewalKeepsTheStoredTokensAndTheNextCallTriesAgain() = runBlocking {
        val expired = jwt(Instant.now().minusSeconds(60))
        signedIn(expired, "refresh-1")
        val tokens = Tokens()

        // The queue is empty, so requestToken throws. getToken still returns the stored expired
        // token instead of failing, and the stored refresh token is left as it was.
        assertEquals(expired, tokens.getToken("pmc"))
        assertEquals("refresh-1", store.getAccountHolder("pmc")?.value)

        val renewed = jwt(Instant.now().plusSeconds(3600))
        tokens.answers += UserToken(renewed, "refresh-2")
        assertEquals(renewed, tokens.getToken("pmc"))
        // Both attempts send refresh-1, because the failed attempt stored nothing.
        assertEquals(listOf<String?>("refresh-1", "refresh-1"), tokens.refreshTokensSent)
    }

    @Test
    fun theStoredRefreshTokenIsReadBackForTheConnector() {
        signedIn(jwt(Instant.now().plusSeconds(3600)), "refresh-1")

        assertEquals("refresh-1", Tokens().getStoredToken("pmc"))
        // Only the pmc key holds a stored refresh token, so google gives null.
        assertEquals(null, Tokens().getStoredToken("google"))
    }
}
