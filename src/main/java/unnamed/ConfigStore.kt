package unnamed

/** The app's remote config: its defaults and activated values and the handler that reads them. */
class ConfigStore private constructor() {
    val handler = ConfigHandler(ConfigCache(), ConfigCache())

    companion object {
        private val store by lazy { ConfigStore() }

        @JvmStatic
        fun getInstance(): ConfigStore = store
    }
}
