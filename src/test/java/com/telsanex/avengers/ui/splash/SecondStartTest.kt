package com.telsanex.avengers.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.ui.main.MainActivityImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConsentManager

/**
 * A start after the one where the user answered the consent screen: the splash shows the return
 * interstitial, whose listener moves it on to the main screen, granted or declined.
 */
@RunWith(RobolectricTestRunner::class)
class SecondStartTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Starts the launcher activity with the stored answer [consent]; returns the main screen it opens. */
    private fun startWith(consent: String): MainActivityImpl {
        StartHost().startProviders()
        // The answer as the consent screen saved it on the first start.
        ConsentManager(app, "5").saveConsent(consent, emptyList(), emptyList())
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        var main: Intent? = null
        // The splash waits on the ads manager's setup, which runs off the main thread.
        for (step in 1..200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            main = generateSequence { shadowOf(splash).nextStartedActivity }.firstOrNull { it.component?.className == MainActivityImpl::class.java.name }
            if (main != null) break
            Thread.sleep(20)
        }
        return Robolectric.buildActivity(MainActivityImpl::class.java, main!!).setup().get()
    }

    @Test
    fun withConsentGrantedTheMainScreenOpensAndAsksForNotifications() {
        val main = startWith("""{"hasConsentData":true,"consentedToAny":true}""")
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun withConsentDeclinedTheMainScreenOpensWithoutAskingForNotifications() {
        val main = startWith("""{"hasConsentData":true,"consentedToAny":false}""")
        assertEquals(null, shadowOf(main).lastRequestedPermission)
    }
}
