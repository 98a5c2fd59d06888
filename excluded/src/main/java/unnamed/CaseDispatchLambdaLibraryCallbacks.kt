package unnamed

import java.io.IOException

/**
 * Kind 27 and the kinds above 28 of [CaseDispatchLambda] (its invoke), moved out of it line for
 * line: they are copies of library internals under their obfuscated names (a handler's
 * removeCallbacks through gh3, a bitmap cache's lock through t42 and md4), and no file builds a
 * CaseDispatchLambda of kind 27 or above 28. Out of the build.
 */
internal object CaseDispatchLambdaLibraryCallbacks {
    fun invoke(caseId: Int, payload: Any?, context: Any?, p1: Any?): Any? {
        val listeners = context
        when (caseId) {
            27 -> {
                (payload as gh3).c.removeCallbacks(listeners as Runnable)
            }
            else -> {
                p1 as IOException
                val cachedBitmapMemoryCache = payload as t42
                val onceHandler = context as md4
                // Runs while holding the cache's monitor, so that it does not overlap other code
                // that locks the same cache.
                synchronized(cachedBitmapMemoryCache) {
                    onceHandler.m()
                }
                Unit
            }
        }
        return Unit
    }
}
