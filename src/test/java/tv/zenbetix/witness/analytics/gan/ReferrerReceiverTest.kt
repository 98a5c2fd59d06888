package tv.zenbetix.witness.analytics.gan

import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import unnamed.AnalyticsHelper

@RunWith(RobolectricTestRunner::class)
class ReferrerReceiverTest {

    @Test
    fun theInstallReferrerIsKeptWhenItIsTheProcessFirstBroadcast() {
        // Only the application has started when the broadcast comes.
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
                .putExtra("referrer", "utm_source=tv&utm_campaign=launch&other=x")
        )
        ShadowLooper.idleMainLooper()

        // The analytics SDK was set up for this process, and the campaign's keys are kept.
        assertSame(app, AnalyticsHelper.sdkConfig.application)
        val stored = app.getSharedPreferences("REF", Context.MODE_PRIVATE).all
        assertEquals(mapOf("utm_source" to "tv", "utm_campaign" to "launch"), stored)
    }
}
