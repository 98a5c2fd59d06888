package unnamed

/**
 * What is known about a network connection.
 */
interface ConnectionInfo
