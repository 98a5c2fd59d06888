package unnamed

/** An environment's name and the key store its API key is read from. */
class EnvironmentConfig(@JvmField val environment: String, @JvmField val keyStore: Any)
