/*
 * Uploads queued reading events to the tracking API in batches, first articles and then issues.
 * Each loop reads a batch of one kind, maps it to API events, and wraps them with the subscription
 * state and device info. It then sends the batch and clears those same events from the queue. A
 * loop repeats only while batches come back full.
 */
package unnamed

import android.os.Build
import com.telsanex.bliss.network.model.ApiArticleTrackingEvent
import com.telsanex.bliss.network.model.ApiIssueTrackingEvent
import com.telsanex.bliss.network.model.ApiTracking
import com.telsanex.bliss.network.model.ApiUserTracking

class TrackingUploader(
    val eventsHelper: ApiService,
    val trackerStore: ReaderEventQueue,
    val accountHelper: AccountHelper
) {
    /**
     * The uploads run one after the other, so an exception in the article upload means the issue
     * upload never runs.
     */
    suspend fun syncTracking() {
        uploadArticleEvents()
        uploadIssueEvents()
    }

    suspend fun uploadArticleEvents() {
        var hasMore = false
        do {
            // Reads up to uploadChunkSize events of kind 1. For example, 23 stored events give
            // reads of 10, 10 and 3, then the loop stops. Exactly 20 give 10, 10, and then an
            // empty read that sends nothing.
            val eventList = trackerStore.bookPageLoadCoroutine(1, uploadChunkSize)
            hasMore = eventList.size == uploadChunkSize
            if (eventList.isNotEmpty()) {
                // Fetched once per batch; the cast throws before anything is sent unless the
                // result is a non-null String.
                val subscriptionState = accountHelper.fetchSubscriptionState() as String
                val eventList2 = eventList.map { item ->
                    val event = item.event
                    val ticket = event.ticket
                    // articleId!! throws on a null id and aborts the whole batch. source is null
                    // when the event has no ticket.
                    ApiArticleTrackingEvent(
                        source = ticket?.uuid,
                        hashParution = event.issueId,
                        articleId = event.articleId!!,
                        referrer = event.origin,
                        timestamp = item.endTime,
                        duration = event.durationInMs / 1000
                    )
                }
                // deviceId is a SHA-1 hash of the model name alone.
                val str = Build.MODEL
                val apiTracking = ApiTracking(
                    eventList2,
                    ApiUserTracking(
                        jwt = subscriptionState,
                        device = str,
                        deviceId = HashUtil.hash("SHA-1", str)
                    )
                )
                eventsHelper.sendArticleTracking("pmc", apiTracking)
                // This runs only after the send returns, so a failed send leaves the batch in the
                // queue.
                trackerStore.clearEventsCoroutine(eventList)
            }
        } while (hasMore)
    }

    suspend fun uploadIssueEvents() {
        var hasMore = false
        do {
            // Same paging as uploadArticleEvents, but reading events of kind 0.
            val eventList = trackerStore.bookPageLoadCoroutine(0, uploadChunkSize)
            hasMore = eventList.size == uploadChunkSize
            if (eventList.isNotEmpty()) {
                val subscriptionState = accountHelper.fetchSubscriptionState() as String
                val eventList2 = eventList.map { item ->
                    val event = item.event
                    val ticket = event.ticket
                    // id and ticket are both null when the event has no ticket.
                    ApiIssueTrackingEvent(
                        id = ticket?.uuid,
                        hashParution = event.issueId,
                        ticket = ticket?.token,
                        referrer = event.origin,
                        createdAt = item.endTime,
                        timeOfReading = event.durationInMs / 1000
                    )
                }
                val str = Build.MODEL
                val apiTracking = ApiTracking(
                    eventList2,
                    ApiUserTracking(
                        jwt = subscriptionState,
                        device = str,
                        deviceId = HashUtil.hash("SHA-1", str)
                    )
                )
                eventsHelper.sendIssueTracking("pmc", apiTracking)
                trackerStore.clearEventsCoroutine(eventList)
            }
        } while (hasMore)
    }

    companion object {
        /**
         * Batch size for each read; a read returning exactly this many events triggers another
         * read.
         */
        private val uploadChunkSize = 10
    }
}
