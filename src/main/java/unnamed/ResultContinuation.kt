/*
 * Resumes a coroutine-style callback with an untyped result inside its context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface ResultContinuation<in T> {
    val context: CoroutineContext

    fun resumeWith(result: Any?)
}
