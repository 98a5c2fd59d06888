package unnamed

/**
 * The client end of a service connection.
 */
interface ClientHandle
