/*
 * Runs a load through the engine's interceptors by starting an InterceptorChain at index 0,
 * flagged initial when a bitmap was supplied.
 */
package unnamed

import android.graphics.Bitmap

class CoverImageLoader(val repository: LoadRequest, val settings: LoaderEngine, val request: TargetSize, val callback: LoadListener, val bitmap: Bitmap?) {

    suspend fun load(): Any? {
        val interceptors = settings.interceptors
        val isInitial = bitmap != null
        val cd = InterceptorChain(repository, interceptors, 0, repository, request, callback, isInitial)
        return cd.proceed(repository)
    }
}
