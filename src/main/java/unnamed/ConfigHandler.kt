package unnamed

import android.util.Log

/** Reads a remote config value from the activated values, else from the defaults. */
class ConfigHandler(
    val activatedCache: ConfigCache,
    val defaultsCache: ConfigCache,
) {
    /** Tells the personalization listeners which activated value was read; the app registers none. */
    @Suppress("UNUSED_PARAMETER")
    fun notifyListeners(configs: ConfigContainer?, key: String) {}

    companion object {
        @JvmStatic
        fun getCachedConfigs(cache: ConfigCache): ConfigContainer? = cache.container

        @JvmStatic
        fun getCachedString(cache: ConfigCache, key: String): String? {
            val configs = getCachedConfigs(cache)?.configs ?: return null
            return if (configs.has(key)) configs.optString(key) else null
        }

        @JvmStatic
        fun logMissingValue(key: String, type: String) {
            Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
        }
    }
}
