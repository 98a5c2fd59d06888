package unnamed

import kotlinx.coroutines.flow.first

suspend fun PreferencesRepository.loadPreferencesCoroutine() {
    // Takes only the first snapshot, so later changes to the store are not picked up.
    val preferences = dataStore.data.first()
    // Stores a frozen copy of the current preferences.
    PreferencesRepository.updatePreferences(this, preferences.toPreferences())
}
