package unnamed

/** The app's remote configuration values, read by key (LegalUrlActivity is the one the app builds). */
interface RemoteConfig {
    fun getLong(key: String): Long

    fun getBoolean(key: String): Boolean
}
