/*
 * Removes four keys from shared preferences in one edit. The edit is saved with apply, which
 * updates memory at once and writes to disk asynchronously.
 */
package unnamed

class ClearPreferencesAction(private val storage: PreferencesStorage) {
    suspend operator fun invoke() {
        val prefs = storage.sharedPreferences.edit()
        prefs.remove("PMCFreeAvailable")
        prefs.remove("key_pref_rights_signature")
        prefs.remove("key_rights_last_check")
        prefs.remove("key_pref_x_error_code")
        prefs.apply()
    }
}
