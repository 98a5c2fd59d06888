package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStoresTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun forgetAmazonState() {
        AmazonPreferences.defaultStore.clear()
        AppContextHolder.instance.context = null
    }

    @Test
    fun audienceTrackingIsOnUntilTheUserTurnsItOff() {
        assertTrue(StatsHelper.isEnabled(context))

        StatsHelper().setEnabled(context, false)

        assertFalse(StatsHelper.isEnabled(context))
        assertFalse(context.defaultPreferences().getBoolean("stats_tracking_enabled", true))
    }

    @Test
    fun clearingSubscriptionWarningCountersKeepsOtherSettings() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit()
            .putInt("key_pref_display_sub_warn_count", 3)
            .putLong("key_pref_display_sub_warn_last_shown", 1000L)
            .putInt("key_pref_display_sub_error_count", 1)
            .putLong("key_pref_display_sub_error_last_shown", 2000L)
            .putString("other", "kept")
            .commit()

        SubWarningPrefs(context, preferences).clearDisplayCounters()

        assertEquals(mapOf("other" to "kept"), preferences.all)
    }

    @Test
    fun amazonRegistrationIsPersistedAndReadBackAfterTheCacheIsDropped() {
        // Without a context nothing is stored and defaults are read.
        assertFalse(AmazonPreferences.sisRegistered)
        assertNull(AmazonPreferences.getPref(String::class.java, "amzn-dtb-ad-id"))
        AmazonPreferences.defaultStore.clear()

        AppContextHolder.instance.context = context
        AmazonPreferences.sisRegistered = true
        AmazonPreferences.defaultStore.clear()

        assertTrue(AmazonPreferences.sisRegistered)
        val file = context.getSharedPreferences("com.amazon.device.ads.dtb.preferences", Context.MODE_PRIVATE)
        assertTrue(file.getBoolean("amzn-dtb-ad-sis-registered", false))
    }
}
