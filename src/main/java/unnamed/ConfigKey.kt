package unnamed

/**
 * The key of a configuration value.
 */
interface ConfigKey
