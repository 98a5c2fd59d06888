package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Returns a block that stores [value] under [key] in the preferences it receives.
 */
fun putPreferenceBlock(key: Preferences.Key<Any?>, value: Any?): suspend (MutablePreferences) -> Unit = { preferences ->
    preferences.set(key, value)
}
