package unnamed

/**
 * Receiver of the empty configuration lambdas; they only check its type.
 */
interface ReceiverScope
