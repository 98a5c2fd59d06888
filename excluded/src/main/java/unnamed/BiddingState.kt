/*
 * Finishes a bidding round once no partners remain pending. If still waiting, it hands any
 * collected partner bids to the listener as custom targeting and fires its bid event. It then
 * stops waiting, so the round completes only once.
 */
package unnamed

class BiddingState {
    var listener: BiddingListener? = null
    var waitingForPartner: Boolean = false
    var pendingPartners: ArrayList<BiddingTracker.BiddingPartner>? = null
    var partnerBids: HashMap<String, Any?>? = null
    var bidRequests: ArrayList<BiddingTracker.ResourceBidRequest>? = null

    fun handlePartnerBids() {
        if (pendingPartners?.isEmpty() == true && waitingForPartner) {
            listener?.let {
                // partner bids received
                if (partnerBids!!.size > 0) {
                    val bids = partnerBids as HashMap<String, Any?>
                    val bm = it as BiddingProcessor
                    bm.customTargeting.putAll(bids)
                    bm.bidEvent?.dispatch()
                }
                // no partner bids received
                else {
                    val bm = it as BiddingProcessor
                    bm.bidEvent?.dispatch()
                }
            }
            // Reset even when listener is null.
            waitingForPartner = false
        }
    }
}
