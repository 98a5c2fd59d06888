package unnamed

/**
 * Per-client options sent with an account request: the id of the client configuration.
 */
class RequestOptions(val clientId: String)
