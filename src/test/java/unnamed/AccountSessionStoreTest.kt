/*
 * Tests AccountSessionStore against Robolectric's AccountManager. It covers the device account
 * created at login, the session state built from it, the migration of stored fields when a store
 * starts, and token storage per provider. Every store in a test shares the same manager, and a
 * config whose only member is the account type. Building a new store over that manager acts as an
 * app restart, so anything it reads back must come from the account's user data.
 */
package unnamed

import android.accounts.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountSessionStoreTest {

    private val accountManager = AccountManager.get(RuntimeEnvironment.getApplication())
    private val config = object : AccountConfig {
        override val accountType = "test.kiosk.account"
    }

    private val user = UserInfo3(
        id = "u-42",
        emailSha256 = "e3b0c442",
        userFirstName = "Ada",
        userNickname = "ada",
        userName = "Lovelace",
        userAvatar = "https://example.org/a.png",
        loginType = "Google",
        webId = "w-7",
        hasPmsAccount = true,
    )

    @Test
    fun firstLoginCreatesTheDeviceAccountAndTheStateIsReadFromIt() {
        val store = AccountSessionStore(accountManager, config)
        assertFalse(store.hasAccount())
        // Before any login the state is the LOGGED_OUT value of LoggedInAnonymous.
        assertSame(SessionState.LoggedInAnonymous.LOGGED_OUT, store.sessionStore.value)

        store.setUserLoginInfo(user)

        // The device account is named after the user's id.
        assertEquals("u-42", store.getAccount()?.name)
        val state = store.createUserState()
        assertTrue(state is SessionState.LoggedInState)
        assertEquals(user, state.userInfo)
        // A later login updates the fields of the same account.
        store.setUserLoginInfo(user.copy(userFirstName = "Grace", hasPmsAccount = false))
        // Still one account of this type, so the second login updated it instead of adding one.
        assertEquals(1, accountManager.getAccountsByType(config.accountType).size)
        assertEquals("Grace", store.createUserState().userInfo?.userFirstName)
        assertEquals(false, store.createUserState().userInfo?.hasPmsAccount)
        // Anonymous wins over refreshing.
        assertTrue(store.createUserState(isRefreshing = true) is SessionState.RefreshingState)
        assertTrue(store.createUserState(isRefreshing = true, isAnonymous = true) is SessionState.LoggedInAnonymous)
    }

    @Test
    fun aStoredPlainEmailIsReplacedByItsHashWhenTheStoreStarts() {
        AccountSessionStore(accountManager, config).setUserLoginInfo(user)
        val account = accountManager.getAccountsByType(config.accountType)[0]
        // The plain email and a password are written straight into the account's user data, around
        // the store.
        accountManager.setUserData(account, "USER_EMAIL", "ada@example.org")
        accountManager.setUserData(account, "USER_PMS_PASSWORD", "secret")

        // The migration runs when this new store is built over the same account.
        val store = AccountSessionStore(accountManager, config)

        // The plain email is removed from USER_EMAIL, its SHA-256 becomes emailSha256 and the text
        // itself moves to USER_PMS_EMAIL.
        assertNull(store.getAccountInfo("USER_EMAIL"))
        assertEquals(HashUtil.hash("SHA-256", "ada@example.org"), store.createUserState().userInfo?.emailSha256)
        assertEquals("ada@example.org", store.getAccountInfo("USER_PMS_EMAIL"))
    }

    @Test
    fun tokensAreKeptPerProviderAndReadBackAfterARestart() {
        val store = AccountSessionStore(accountManager, config)
        // Without a device account nothing is stored.
        store.setAuthToken(UserToken("access-0", "refresh-0"))
        assertNull(store.getAccessToken("pmc"))

        store.setUserLoginInfo(user)
        store.setAuthToken(UserToken("access-1", "refresh-1"))
        // A token set with two arguments is stored and read back under pmc; the refresh value is
        // read through getAccountHolder.
        assertEquals("access-1", store.getAccessToken("pmc")?.value)
        assertEquals("refresh-1", store.getAccountHolder("pmc")?.value)

        val restarted = AccountSessionStore(accountManager, config)
        assertEquals("access-1", restarted.getAccessToken("pmc")?.value)
        assertEquals("refresh-1", restarted.getAccountHolder("pmc")?.value)
        // A provider that never got tokens reads as null.
        assertNull(restarted.getAccessToken("google"))
    }

    @Test
    fun logoutTurnsTheStateAnonymousAndForgetsTheProvidersTokens() {
        val store = AccountSessionStore(accountManager, config)
        store.setUserLoginInfo(user)
        store.setAuthToken(UserToken("access-1", "refresh-1"))

        // A token naming the provider with both values null acts as that provider's logout.
        store.setAuthToken(UserToken("pmc", null, null))

        val state = store.sessionStore.value
        assertTrue(state is SessionState.LoggedInAnonymous)
        // The user info stays on the anonymous state after logout.
        assertEquals("u-42", state.userInfo?.id)
        // The provider's tokens are gone, also for a store started afterwards.
        assertNull(store.getAccessToken("pmc"))
        assertNull(AccountSessionStore(accountManager, config).getAccountHolder("pmc"))
    }
}
