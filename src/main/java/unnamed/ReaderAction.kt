package unnamed

import android.content.Context

/**
 * One analytics action, sent through the news tracker: a custom event (category, action, label),
 * a Batch event and an AppsFlyer event (context, name, values). Each part is optional.
 */
class ReaderAction(
    val customEvent: AnalyticsEvent? = null,
    val batchEvent: ReaderTrackerFactory? = null,
    val appsFlyerEvent: kotlin.Triple<Context?, String, Map<String, Any>>? = null,
)
