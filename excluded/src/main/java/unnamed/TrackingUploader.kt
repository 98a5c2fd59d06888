package unnamed

import android.os.Build
import com.telsanex.bliss.network.model.ApiArticleTrackingEvent
import com.telsanex.bliss.network.model.ApiIssueTrackingEvent
import com.telsanex.bliss.network.model.ApiTracking
import com.telsanex.bliss.network.model.ApiUserTracking

class TrackingUploader(
    val eventsHelper: ReaderDao,
    val trackerStore: ReaderEventQueue,
    val accountHelper: AccountHelper
) {
    /**
     * Article events are drained fully before issue events; an upload failure stops the sync
     * before issue events are sent.
     */
    suspend fun syncTracking() {
        uploadArticleEvents()
        uploadIssueEvents()
    }

    suspend fun uploadArticleEvents() {
        val hasMore = StopFlag()
        do {
            // Kind 1 holds the events that are sent as article events.
            val eventList = trackerStore.bookPageLoadCoroutine(1, uploadChunkSize)
            // A full batch may mean more are queued. With 20 events the reads return 10, 10, then
            // 0, so an exact multiple costs one empty read.
            hasMore.value = eventList.size == uploadChunkSize
            if (eventList.isNotEmpty()) {
                // A null or non-String subscription state throws here, before anything is sent.
                val subscriptionState = accountHelper.fetchSubscriptionState() as String
                val eventList2 = eventList.map { item ->
                    val event = item.event
                    val ticket = event.ticket
                    ApiArticleTrackingEvent(
                        optInId = ticket?.optInId,
                        issueId = event.issueId,
                        articleId = event.articleId!!,
                        origin = event.origin,
                        timestamp = item.endTime,
                        durationInSecs = event.durationInMs / 1000
                    )
                }
                val str = Build.MODEL
                val apiTracking = ApiTracking(
                    eventList2,
                    ApiUserTracking(
                        rememberUserId = subscriptionState,
                        deviceModel = str,
                        deviceId = Hashing.hash("SHA-1", str)
                    )
                )
                eventsHelper.api.sendArticleTracking("pmc", apiTracking)
                // Events are cleared only after the send returns. If the send throws, the batch
                // stays queued and is sent again on the next sync.
                trackerStore.clearEventsCoroutine(eventList)
            }
        } while (hasMore.value)
    }

    suspend fun uploadIssueEvents() {
        val hasMore = StopFlag()
        do {
            // Kind 0 holds the events that are sent as issue events.
            val eventList = trackerStore.bookPageLoadCoroutine(0, uploadChunkSize)
            hasMore.value = eventList.size == uploadChunkSize
            if (eventList.isNotEmpty()) {
                val subscriptionState = accountHelper.fetchSubscriptionState() as String
                val eventList2 = eventList.map { item ->
                    val event = item.event
                    val ticket = event.ticket
                    ApiIssueTrackingEvent(
                        optInId = ticket?.optInId,
                        issueId = event.issueId,
                        articleId = ticket?.id,
                        origin = event.origin,
                        timestamp = item.endTime,
                        durationInSecs = event.durationInMs / 1000
                    )
                }
                val str = Build.MODEL
                val apiTracking = ApiTracking(
                    eventList2,
                    ApiUserTracking(
                        rememberUserId = subscriptionState,
                        deviceModel = str,
                        deviceId = Hashing.hash("SHA-1", str)
                    )
                )
                eventsHelper.api.sendIssueTracking("pmc", apiTracking)
                trackerStore.clearEventsCoroutine(eventList)
            }
        } while (hasMore.value)
    }

    companion object {
        private val uploadChunkSize = 10
    }
}
