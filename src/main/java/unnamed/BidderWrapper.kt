package unnamed

/** One header bidder of an ad request, holding the Amazon slot config it bids on. */
class BidderWrapper(val config: Any)
