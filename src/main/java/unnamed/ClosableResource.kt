package unnamed

/**
 * A resource that must be closed after use.
 */
interface ClosableResource
