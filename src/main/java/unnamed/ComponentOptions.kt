package unnamed

/**
 * Options given to a component when it is built.
 */
class ComponentOptions(@JvmField val enabled: Boolean)
