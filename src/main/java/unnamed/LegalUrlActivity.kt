/*
 * Reads remote config values from ConfigStore's handler. A lookup tries the activated cache, then
 * the defaults cache, and otherwise logs the missing key and returns "", 0 or false. Only a hit in
 * the activated cache notifies listeners, and it passes them all activated configs and the key.
 * Long and Boolean values are stored as strings and parsed, so a value that cannot be parsed is
 * handled the same way as a missing one.
 */
package unnamed

class LegalUrlActivity() : RemoteConfig {
    // Reads the activated value first, then the default, else an empty string.
    fun getLegalUrl(): String {
        val handler = ConfigStore.getInstance().handler
        val activatedCache = handler.activatedCache
        var url = ConfigHandler.getCachedString(activatedCache, "url_legal")
        if (url != null) {
            // Listeners are told only about values read from the activated cache; defaults never
            // trigger this.
            handler.notifyListeners(ConfigHandler.getCachedConfigs(activatedCache), "url_legal")
        } else {
            url = ConfigHandler.getCachedString(handler.defaultsCache, "url_legal")
            if (url == null) {
                ConfigHandler.logMissingValue("url_legal", "String")
                url = ""
            }
        }
        return url
    }

    // Same lookup order as getLegalUrl; a value that is not a number counts as missing.
    override fun getLong(key: String): Long {
        val handler = ConfigStore.getInstance().handler
        val activatedCache = handler.activatedCache
        // toLongOrNull turns "42" into 42, while "4.2" or "abc" become null and the lookup falls
        // through to the defaults.
        val activated = ConfigHandler.getCachedString(activatedCache, key)?.toLongOrNull()
        if (activated != null) {
            handler.notifyListeners(ConfigHandler.getCachedConfigs(activatedCache), key)
            return activated
        }
        // An unparsable default is also treated as missing and ends in 0 with a log entry.
        val default = ConfigHandler.getCachedString(handler.defaultsCache, key)?.toLongOrNull()
        if (default != null) return default
        ConfigHandler.logMissingValue(key, "Long")
        return 0L
    }

    // Same lookup order as getLegalUrl; a value that reads as neither true nor false counts as
    // missing.
    override fun getBoolean(key: String): Boolean {
        val handler = ConfigStore.getInstance().handler
        val activatedCache = handler.activatedCache
        val activated = toBoolean(ConfigHandler.getCachedString(activatedCache, key))
        if (activated != null) {
            handler.notifyListeners(ConfigHandler.getCachedConfigs(activatedCache), key)
            return activated
        }
        val default = toBoolean(ConfigHandler.getCachedString(handler.defaultsCache, key))
        if (default != null) return default
        ConfigHandler.logMissingValue(key, "Boolean")
        return false
    }

    /**
     * Text is matched ignoring case: "Yes" gives true, "OFF" gives false, and "maybe" gives null,
     * so the caller tries the next source.
     */
    private fun toBoolean(value: String?): Boolean? = when {
        value == null -> null
        TRUE_VALUE.matches(value) -> true
        FALSE_VALUE.matches(value) -> false
        else -> null
    }

    companion object {
        private val TRUE_VALUE = Regex("^(1|true|t|yes|y|on)$", RegexOption.IGNORE_CASE)
        /**
         * The anchors make each pattern match the whole value, so "only" does not count as "on".
         */
        private val FALSE_VALUE = Regex("^(0|false|f|no|n|off|)$", RegexOption.IGNORE_CASE)
    }
}
