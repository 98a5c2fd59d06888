/*
 * Maps the bookmarked issues to their ids and dispatches an IssueFavoriteTransaction for them on
 * the magazine database's dispatcher.
 */
package unnamed

suspend fun syncMagBookmarks(owner: IssueSyncRepository, bookmarks: List<Issue>) {
    val dataService = owner.dataService
    val repo = dataService.magazineRepository
    val ids = bookmarks.map { it.id }
    DispatcherUtils.dispatch((repo.database as LocalDatabase).dispatcher, IssueFavoriteTransaction(repo, ids))
}
