/*
 * Toggles an entry's bookmark through the feed repository on its IO dispatcher and maps the
 * Boolean result to BookmarkAdded or BookmarkRemoved, tracking events only for additions.
 */
package unnamed

import com.batch.android.Batch
import com.batch.android.BatchEventData

class BookmarkToggler(
    private val dataSource: CommentApi,
    private val newsTracker: CommentMapper,
) : BookmarkToggleHandler {
    override suspend fun toggleBookmark(entry: NewsEntry): BookmarkResult {
        val repository = (this.dataSource as TrackerRepository).localRepository as FeedRepository
        val bookmarked = CoroutineLauncher.withContext(repository.dispatchers.io,
            BookmarkSaver(repository, entry, null)) as Boolean
        if (bookmarked) {
            this.newsTracker.record("Article", "add fav", entry.title ?: "", null)
        }
        return if (bookmarked) {
            // A null title or tagName becomes the text "null" here, whereas the record call above
            // substitutes an empty title.
            Batch.User.trackEvent("bookmarked_articles", entry.title + " - " + entry.tagName, null as BatchEventData?)
            BookmarkAdded
        } else {
            BookmarkRemoved
        }
    }
}
