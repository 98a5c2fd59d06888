package unnamed

/**
 * A source of configuration values, looked up by key.
 */
interface ConfigValueSource {
    fun getConfigValue(key: ConfigKey): Any?
}
