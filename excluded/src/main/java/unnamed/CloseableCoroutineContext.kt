/*
 * An abstract dispatcher base that is also Closeable; its companion init only touches the base key
 * and a cast helper when the class loads.
 */
package unnamed

import java.io.Closeable

abstract class CloseableCoroutineContext : DispatcherBase(), Closeable {

    companion object {
        init {
            val baseKey = DispatcherBase.Key
            val safeCast = CloseableContextCast.INSTANCE
            if (baseKey is kotlin.coroutines.b<*, *>) {
                baseKey.b
            }
        }
    }
}
