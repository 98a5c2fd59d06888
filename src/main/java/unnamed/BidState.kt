package unnamed

/**
 * Where an ad slot stands in its bid and display cycle.
 */
enum class BidState {
    DEFAULT,
    BID_RECEIVED,
    BID_FAILED,
    AD_SERVER_READY,
    SHOWING,
}
