/*
 * Creates a tracker either for a whole magazine or for one article, and records which of the two
 * it is in sourceType.
 */
package unnamed

import android.content.Context

class ReaderTrackerImpl : ReadTrackingScheduler, ReaderTracker {

    /**
     * 1 when built from a magazine ID alone, 0 when built for an article.
     */
    val sourceType: Int

    constructor(
        context: Context,
        debuggable: ClientInfo,
        magazineId: String,
        trackerStore: ReaderEventQueue,
        origin: PageOrigin
    ) : super(context, debuggable, magazineId, trackerStore, origin) {
        sourceType = 1
    }

    /**
     * Wraps magazineId and articleId in an ArticleReference before passing them to the base
     * constructor.
     */
    constructor(
        context: Context,
        debuggable: ClientInfo,
        magazineId: String,
        articleId: String,
        trackerStore: ReaderEventQueue,
        origin: PageOrigin
    ) : super(
        context,
        debuggable,
        ArticleReference(magazineId, articleId),
        trackerStore,
        origin
    ) {
        sourceType = 0
    }
}
