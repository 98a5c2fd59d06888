/*
 * Checks CacheEditor against a real AccountSessionStore on Robolectric's AccountManager and an
 * AccountController built inline. The controller's session status starts logged out, and its token
 * repository returns the requested string as the token. restoreAccount must create a device
 * account named after the user id, store the email, set the flag and move the store's state to the
 * signed-in user. reset must undo all of this and set both the store's state and the session
 * status back to LOGGED_OUT.
 */
package unnamed

import android.accounts.AccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheEditorTest {

    private val accountManager = AccountManager.get(RuntimeEnvironment.getApplication())
    private val accountStore = AccountSessionStore(accountManager, object : AccountConfig {
        override val accountType = "test.kiosk.account"
    })
    private val controller = object : AccountController {
        override val scope = CoroutineScope(Dispatchers.Unconfined)
        override val session = object : AccountSession {
            override val store = accountStore
            override val status = MutableStateFlow<SessionState>(SessionState.LoggedInAnonymous.LOGGED_OUT)
        }
        override val store = accountStore
        override val preferences = mutableMapOf<String, String>()
        override val expiryTracker = object : TokenRepository(accountStore) {
            // Builds the token from s with no network call; s!! throws if a caller passes null.
            override suspend fun requestToken(s: String?, accessToken: AccountHolder?) = UserToken(s!!, null, null)
        }
    }

    private val user = UserInfo3("u-42", "e3b0c442", "Ada", "ada", "Lovelace", "https://example.org/a.png", "pmc", "w-7", true)

    @Test
    fun aRestoredAccountIsStoredOnTheDeviceAndResetSignsItOut() {
        val editor = CacheEditor("pmc", controller)
        editor.restoreAccount(UserSession(user, emptyList(), Credentials("ada@example.org", "cGFzcw==")), true)

        assertTrue(editor.flag)
        assertEquals("u-42", accountStore.getAccount()?.name)
        // The email is read back from the account's info under the USER_PMS_EMAIL key.
        assertEquals("ada@example.org", accountStore.getAccountInfo("USER_PMS_EMAIL"))
        val state = accountStore.scope.value
        assertFalse(state is SessionState.LoggedInAnonymous)
        assertEquals("Ada", state.userInfo?.userFirstName)

        editor.reset()

        assertFalse(editor.flag)
        assertFalse(accountStore.hasAccount())
        assertSame(SessionState.LoggedInAnonymous.LOGGED_OUT, accountStore.scope.value)
        // reset also sets the controller's session status, not only the store's state.
        assertSame(SessionState.LoggedInAnonymous.LOGGED_OUT, controller.session.status.value)
    }
}
