/*
 * Runs one bidding round at a time. startBidding puts the given bidders into a fresh batch and
 * asks each for a bid, and registers this processor on the bid event. The event's success and
 * failure callbacks both mark the batch's event side finished and let the batch check completion.
 * applyTargeting copies customTargeting into a request once.
 */
package unnamed

import android.text.TextUtils
import android.util.Log

class BiddingProcessor : BidEventListener, BidBatchListener {
    /**
     * Keyed by partner; each value maps a targeting key to its values, and a null value list is
     * skipped when applied.
     */
    val customTargeting: MutableMap<String?, Map<String?, MutableList<String?>?>> =
        LinkedHashMap()
    private var currentBatch: BidBatch? = null
    private var bidEvent: BidEvent? = null

    fun onOpenWrapBidReceived(
        pobBidEvent: BidEvent,
        pobBid: Bid
    ) {
        // With no batch, before startBidding or after destroy, this does nothing; the received bid
        // itself is not read here.
        currentBatch?.apply {
            openWrapFinished = true
            checkCompletion()
        }
    }

    fun onOpenWrapBidFailed(
        pobBidEvent: BidEvent,
        pobError: BidError
    ) {
        "BiddingProcessor - handleBidFromOpenWrapFailed pobBidEvent=$pobBidEvent, pobError=$pobError".also { message ->
            if (AdsLogger.debugEnabled) {
                Log.e("AdsManager", message)
            }
        }.also {
            // A failed event still finishes the event side, so the batch does not wait on it.
            currentBatch?.apply {
                openWrapFinished = true
                checkCompletion()
            }
        }
    }

    fun startBidding(
        bidEvent: BidEvent,
        bidderList: List<Bidder>?
    ) {
        this.bidEvent = bidEvent.also {
            it.setBidEventListener(this)
        }

        val batch = BidBatch()
        batch.openWrapFinished = false
        batch.bidders = ArrayList()
        batch.results = HashMap()
        batch.listener = this
        val bidders = batch.bidders
        bidderList?.forEach { bidder ->
            bidder.batch = batch
            bidders.add(bidder)
        }
        // Replaces any earlier batch, so later event callbacks only affect this round.
        currentBatch = batch
        batch.pendingBidders = ArrayList(bidders)
        batch.results.clear()
        for (bidder in batch.pendingBidders) {
            bidder.requestBid()
        }
    }

    fun applyTargeting(builder: AdRequestBuilder) {
        if (customTargeting.isNotEmpty()) {
            for (partnerEntry in customTargeting.entries) {
                val targetingMap = partnerEntry.value
                for ((key, valueList) in targetingMap.entries) {
                    if (valueList != null) {
                        // Values are comma-joined, e.g. ["a","b"] gives "a,b"; a key repeated
                        // under a later partner overwrites the earlier one.
                        val targetingValue = TextUtils.join(",", valueList)
                        (builder.request as AdRequestParams).targeting.putString(key, targetingValue)
                    }
                }
            }
            // Emptied after use, so the same targeting goes into one request only.
            customTargeting.clear()
        }
    }

    fun destroy() {
        customTargeting.clear()
        currentBatch = null
        bidEvent = null
    }
}
