package com.telsanex.avengers.ui.account

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.TorviToActivity
import com.torvito.android.v4.ui.connector.social.facebook.FacebookCodeTvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import servers.ServersRunner

@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "television", shadows = [DeviceAccountManager::class])
class FacebookTvCodeTest {

    @Test
    fun onATvTheFacebookButtonShowsTheDeviceCodeAndReturnsTheTokenOnceEntered() {
        val app = AccountScreens()
        app.accountTab().requireView().findViewById<View>(R.id.loginBtn).performClick()
        val flow = app.follow(app.main, TorviToActivity::class.java)
        app.tap(flow, R.id.goToLoginBtn)
        app.tap(flow.window.decorView, "Facebook")
        val screen = app.follow(flow, FacebookCodeTvActivity::class.java)

        // Facebook's device login (the Facebook server) gives the code, which the screen shows with
        // the page to enter it on; the login status is pending until the user has entered it, and
        // asked again at the code's interval.
        val code = screen.findViewById<TextView>(R.id.pmc_login_tv_code)
        app.until { code.text.isNotEmpty() }
        assertEquals(AccountScreens.data("facebook")["verificationUri"], screen.findViewById<TextView>(R.id.pmc_login_tv_nextstep).text.toString())
        app.until(timers = true) { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertFalse(shadowOf(screen).resultIntent.getStringExtra("tokenUserSignUp").isNullOrEmpty())
    }
}
