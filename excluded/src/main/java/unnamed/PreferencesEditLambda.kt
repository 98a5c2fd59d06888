package unnamed

import java.util.Collections

/** Copies the given preferences into a mutable instance, lets [transform] edit it and returns the copy. */
class PreferencesEditLambda(val transform: suspend (MutablePreferences) -> Any?) {

    suspend operator fun invoke(preferences: Preferences): MutablePreferences {
        // The cast requires the incoming preferences to be a MutablePreferences, or this throws
        // ClassCastException.
        val map = Collections.unmodifiableMap((preferences as MutablePreferences).preferencesMap)
        val mutablePreferences = MutablePreferences((map).toMutableMap(), false)
        // The transform's return value is ignored, so only its edits to the copy count.
        transform(mutablePreferences)
        return mutablePreferences
    }
}
