package com.telsanex.avengers.ui.account

import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.TorviToActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.AccountHelper
import unnamed.AppComponent

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceAccountManager::class])
class AccountTabTest {

    private val jwt = AccountScreens.jwt("u-7")

    private val account: AccountHelper
        get() = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java).storageProvider.get() as AccountHelper

    private fun login(isSignup: Boolean) =
        """{"data":{"response":{"id":"u-7","emailAddress":"ada@example.org","details":{"isSignup":$isSignup,"userId":"u-7","hasPmsAccount":false},"jwt":"$jwt","jwtRefresh":"refresh-7"}}}"""

    @Test
    fun signingInWithAnEmailAndPasswordShowsTheProfileWithTheSessionsJwt() {
        val app = AccountScreens()
        app.api.answers["EmailLogin"] = login(isSignup = false)
        val tab = app.accountTab()
        assertTrue(tab is AvengerLoginFragment)

        tab.requireView().findViewById<android.view.View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToLoginBtn)
        app.tap(flow, R.id.buttonSignInWithEmail)
        app.tap(flow, R.id.connectWithPasswordBtn)
        app.type(flow, R.id.emailInput, "ada@example.org")
        app.type(flow, R.id.passwordInput, "secret")
        app.tap(flow, R.id.loginBtn)
        app.until { flow.isFinishing }
        app.returnTo(app.main, flow)

        app.until { app.shown() is ProfileFragment }
        assertTrue(app.api.calls("EmailLogin").single().body.contains("\"password\":\"secret\""))
        // The session's jwt is the account's token, which its subscription and devices calls carry.
        assertEquals(jwt, runBlocking { account.fetchSubscriptionState() })
    }
}
