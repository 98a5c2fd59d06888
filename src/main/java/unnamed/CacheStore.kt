package unnamed

/**
 * A store of query results that holds resources until it is disposed.
 */
interface CacheStore {
    fun dispose()
}
