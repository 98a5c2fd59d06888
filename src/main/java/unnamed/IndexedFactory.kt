package unnamed

/**
 * The factory object of ServiceFactory ids 0, 63, 64 and 65: it keeps the service factory and its
 * index (0 to 3). No file reads the objects these ids provide.
 */
class IndexedFactory(@JvmField val factory: ServiceFactory<*>, @JvmField val index: Int)
