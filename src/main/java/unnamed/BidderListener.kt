package unnamed

/**
 * Receives the results of a bidder.
 */
interface BidderListener
