package unnamed

/**
 * Base of the profile states a session maps to; each subclass fixes both flags.
 */
abstract class ActiveState(
    @JvmField val first: Boolean,
    @JvmField val second: Boolean,
)
