package unnamed

/**
 * Returns a block that stores [value] under [key] in the preferences it receives.
 */
fun putPreferenceBlock(key: PrefKey, value: Any?): suspend (MutablePrefs) -> Unit = { preferences ->
    preferences.set(key, value)
}
