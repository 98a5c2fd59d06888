package unnamed

/**
 * Processes the child views met while walking a view tree.
 */
interface ChildViewProcessor
