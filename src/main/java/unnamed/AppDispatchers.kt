package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the repositories and view models run on. */
class AppDispatchers {
    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    /** Downloads and other internal work that blocks on I/O. */
    val internal: CoroutineDispatcher
        get() = Dispatchers.IO

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    val backgroundContext: CoroutineDispatcher
        get() = Dispatchers.Default

    companion object {
        val io: CoroutineDispatcher
            get() = Dispatchers.IO

        val background: CoroutineDispatcher
            get() = Dispatchers.Default
    }
}
