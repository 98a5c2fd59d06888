package unnamed

/** Base of the failed outcomes a paging load returns, such as [IoFailure]. */
abstract class CallFailure
