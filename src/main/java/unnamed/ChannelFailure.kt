package unnamed

/** Base of the failed outcomes of a channel operation, such as [ClosedWithCause]. */
open class ChannelFailure
