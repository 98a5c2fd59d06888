package unnamed

/**
 * Checks whether a store still has room.
 */
interface CapacityCheck
