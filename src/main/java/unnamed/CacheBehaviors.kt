package unnamed

/**
 * How a settings read uses the cache, by code: 1 uses the cache, 2 skips the cache lookup and 3
 * accepts expired cached settings.
 */
object CacheBehaviors {

    @JvmStatic
    fun matches(expected: Int, behavior: Int): Boolean = behavior == expected
}
