package unnamed

import java.util.Collections
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Copies the given preferences into a mutable instance, lets [transform] edit it and returns the copy. */
class PreferencesEditLambda(val transform: suspend (MutablePreferences) -> Any?) {

    suspend operator fun invoke(preferences: Preferences): MutablePreferences {
        val mutablePreferences = preferences.toMutablePreferences()
        // The transform's return value is ignored, so only its edits to the copy count.
        transform(mutablePreferences)
        return mutablePreferences
    }
}
