package unnamed

import javax.inject.Provider

/** Provides the component's context module as an instance binding. */
class ContextModuleProvider(@JvmField val module: ContextHolder) : Provider<Any> {
    override fun get(): Any = module
}
