/*
 * Fills the default shared preferences with four display warning counters and one unrelated key.
 * It then calls SubWarningPrefs.clearDisplayCounters and checks that only the unrelated key
 * remains.
 */
package unnamed

import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStoresTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun clearingSubscriptionWarningCountersKeepsOtherSettings() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // commit writes synchronously, so the values are in place before the clear runs.
        preferences.edit()
            .putInt("key_pref_display_sub_warn_count", 3)
            .putLong("key_pref_display_sub_warn_last_shown", 1000L)
            .putInt("key_pref_display_sub_error_count", 1)
            .putLong("key_pref_display_sub_error_last_shown", 2000L)
            .putString("other", "kept")
            .commit()

        SubWarningPrefs(context, preferences).clearDisplayCounters()

        // Comparing the whole map proves that each counter key was removed, not merely set to
        // zero.
        assertEquals(mapOf("other" to "kept"), preferences.all)
    }
}
