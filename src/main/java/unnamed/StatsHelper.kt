package unnamed

import android.content.Context
import androidx.preference.PreferenceManager

/** The user's choice to allow audience tracking, kept in the default preferences. */
class StatsHelper {

    fun setEnabled(context: Context, enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, enabled).apply()
    }

    companion object {
        private const val KEY = "stats_tracking_enabled"

        @JvmStatic
        fun isEnabled(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true)
    }
}
