package unnamed

/**
 * Receives the bids fetched for an ad slot.
 */
interface BidsCallback
