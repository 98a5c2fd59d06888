package unnamed

/**
 * Outcome of reading a stored value; [ReadFailure] is the failed case.
 */
abstract class ReadResult
