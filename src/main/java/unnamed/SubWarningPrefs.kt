package unnamed

import android.content.Context
import android.content.SharedPreferences

class SubWarningPrefs(@JvmField val context: Context, @JvmField val sharedPreferences: SharedPreferences) {

    /**
     * Clears the count and last-shown keys for both warning and error displays in one edit.
     */
    fun clearDisplayCounters() {
        sharedPreferences.edit()
            .remove("key_pref_display_sub_warn_count")
            .remove("key_pref_display_sub_warn_last_shown")
            .remove("key_pref_display_sub_error_count")
            .remove("key_pref_display_sub_error_last_shown")
            .apply()
    }

    /** Whether issues may be downloaded over a metered (mobile) network; allowed unless turned off. */
    fun isDownloadAllowedOverMobileNetwork(): Boolean =
        sharedPreferences.getBoolean("key_preferences_download_mobile_network", true)

}
