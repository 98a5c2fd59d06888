package unnamed

/** Receiver attached to a [MergedOptions]; the merge itself never calls it. */
interface OptionListener
