package unnamed

import javax.inject.Provider

/** A provider bound after construction, for a dependency cycle; [delegate] is set once by the component. */
class DeferredHolder : Provider<Any?> {
    @JvmField
    var delegate: Provider<*>? = null

    override fun get(): Any? {
        val bound = checkNotNull(delegate) { "DeferredHolder used before its delegate was set" }
        return bound.get()
    }
}
