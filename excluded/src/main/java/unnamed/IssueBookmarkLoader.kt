/*
 * Watches the bookmark rows for the view model's issue and passes each emission through the mapper
 * to the collector; a newer emission cancels unfinished work on the previous one.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

class IssueBookmarkLoader(private val bookmarkHolder: IssueViewModel) {
    suspend fun load() {
        val repository = bookmarkHolder.repository
        val bookmarkSources = repository.dataService.bookmarkDao.observeById(bookmarkHolder.issue.id)
        bookmarkSources
            .mapLatest(BookmarkMapper(repository, null))
            .collectLatest(BookmarkCollector(bookmarkHolder, null))
    }
}
