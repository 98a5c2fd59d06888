package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.telsanex.bliss.data.model.Rights

class SubWarningPrefs(@JvmField val context: Context, @JvmField val sharedPreferences: SharedPreferences) {

    /** The rights record (rights.pb) that the rights sync (AccountReceiptSender) updates. */
    val dataStore: DataStore<Rights> get() = context.rightsDataStore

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

private val Context.rightsDataStore: DataStore<Rights> by dataStore("rights.pb", RightsSerializer)
