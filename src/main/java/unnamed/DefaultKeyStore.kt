package unnamed

/** The key store of the production environment. */
class DefaultKeyStore
