package unnamed

/**
 * Told when an operation completes.
 */
interface CompletionCallback
