/*
 * Wraps an InstanceFactory as an InstanceProvider, paired with a fresh InstanceCache.
 */
package unnamed

class FactoryHolder(factory: InstanceFactory) : InstanceProvider {
    val factory: Function2<*, *, *> = factory
    val lazyCache = InstanceCache()
}
