package unnamed

/**
 * Creates the clients of a service.
 */
interface ClientFactory
