package unnamed

import javax.inject.Provider

/** Builds the consent reader once, on the first get, and hands the same instance out afterwards. */
class ConsentReaderProvider<T>(private val delegate: Provider<T>) : Provider<T> {
    @Volatile
    private var instance: Any? = UNSET

    override fun get(): T {
        var result = instance
        if (result === UNSET) {
            synchronized(this) {
                result = instance
                if (result === UNSET) {
                    result = delegate.get()
                    instance = result
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private companion object {
        val UNSET = Any()
    }
}
