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
) {
    /**
     * The reader's reading-mode buttons on [magazine], as a custom event of the reader: kind 9 is
     * the magazine (page) mode, 11 the web (article) mode.
     */
    constructor(magazine: Magazine, kind: Int) :
        this(AnalyticsEvent(if (kind == 9) "magazine" else "web", "Reader", magazine.title.orEmpty()))
}
