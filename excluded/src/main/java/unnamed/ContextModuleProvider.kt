package unnamed

/** Provides the component's context module as an instance binding. */
class ContextModuleProvider(@JvmField val module: ContextHolder) : InstanceProvider {
    override fun get(): Any = module
}
