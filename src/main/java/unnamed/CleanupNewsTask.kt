package unnamed

import java.time.OffsetDateTime

/** Discard stale local news, then the tag links and tags left without news */
class CleanupNewsTask(
    private val repository: FeedRepository,
) {
    fun cleanup() {
        val expirationDate = OffsetDateTime.now().minus(FeedRepository.retention)
        // Stale news goes first so that the relation and tag cleanups see the news already
        // removed.
        repository.dataSource.database.newsQueries.deleteStale(date = expirationDate)
        repository.dataSource.database.newsToTagQueries.deleteDanglingRelations()
        repository.dataSource.database.tagQueries.deleteDanglingTags()
    }
}
