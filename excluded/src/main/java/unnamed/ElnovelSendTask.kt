/*
 * Sends one tracking event through the tracker's api and reports the outcome back to the tracker.
 * A missing api, a null response, an unsuccessful response or any thrown exception all hand the
 * event to onSendFailed. A successful send either triggers sendPendingEvents, when this task was
 * created with hasPending set, or only logs that nothing is pending.
 */
package unnamed

import android.util.Log

internal class ElnovelSendTask(
    private val tracker: ElnovelTracker,
    private val event: TrackingEvent,
    private val hasPending: Boolean,
) {
    suspend fun run() {
        try {
            val api = tracker.api
            if (api == null) {
                tracker.onSendFailed(event)
                return
            }
            // takeIf turns an unsuccessful response into null, so the elvis branch runs both for a
            // null result and for a failed request. The last argument turns milliseconds into
            // seconds before rounding, for example 1500 becomes 1.5, and a null timestamp is sent
            // as null.
            api.sendEvent(
                event.version,
                "http://www.mobile-elnovel.com",
                event.version,
                event.time,
                event.hash.toString(),
                "",
                "",
                event.visitorId,
                event.from,
                event.page,
                event.site,
                event.trackerId,
                event.userTrackerId,
                event.href,
                2,
                1,
                1,
                3,
                event.device.model,
                event.device.osVersion,
                event.device.screenWidth,
                event.device.screenHeight,
                event.behavior,
                event.behaviorType,
                event.device.language,
                "http://www.mobile-elnovel.com",
                event.timestampMillis?.let { ValueHelper.roundDouble(it / 1000.0).toString() },
            )?.takeIf { it.rawResponse.isSuccessful() }?.let {
                if (hasPending)
                    tracker.sendPendingEvents()
                else
                    Log.d("Elnovel", "Envoie donnée -> No pending events")
                // The lambda ends in a non-null Unit so the elvis fallback never runs after a
                // successful send.
                Unit
            } ?: tracker.onSendFailed(event)
        } catch (e: Exception) {
            // The exception message comes before the label text, and "Unknown" is used when the
            // message is null.
            Log.e("Elnovel", "${e.message ?: "Unknown"}Envoie donnée -> FAIL : ")
            tracker.onSendFailed(event)
        }
    }
}
