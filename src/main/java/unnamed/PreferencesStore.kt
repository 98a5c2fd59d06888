package unnamed

import android.content.SharedPreferences

/**
 * Holds the SharedPreferences given at construction.
 */
class PreferencesStore(sharedPreferences: SharedPreferences) {
    val prefs: SharedPreferences = sharedPreferences
}
