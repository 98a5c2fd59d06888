package unnamed

class LegalUrlActivity() : Tasks(), RemoteConfig, ActivityCallbacks {
    // Reads the activated value first, then the default, else an empty string.
    fun getLegalUrl(): String {
        val handler = ConfigStore.getInstance().handler
        val activatedCache = handler.activatedCache
        var url = ConfigHandler.getCachedString(activatedCache, "url_legal")
        if (url != null) {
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
}
