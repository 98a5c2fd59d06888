package unnamed

import kotlinx.coroutines.withContext

/**
 * Saves an issue's place in the user's library: its favourite flag (Magazine.bookmarked, the issue
 * table's favorite column, which the favourites list reads) and the time it was set.
 */
class IssueFavoriteSaver(private val catalog: MagazineRepository2) : IssueStateHandler {

    override suspend fun save(magazine: Magazine) {
        withContext(catalog.appDispatcher.io) {
            val queries = catalog.database.issueQueries
            queries.driver.execute(null, "UPDATE issue SET favorite = ?, last_fav = ? WHERE id = ?", 3) {
                bindBoolean(0, magazine.bookmarked)
                bindLong(1, System.currentTimeMillis())
                bindString(2, magazine.id)
            }
            queries.notifyQueries(SAVE_FAVORITE) { emit -> emit("issue") }
        }
    }

    /** Nothing waits on a save: the lists that show the flag re-read the issue table. */
    override fun onSaveFinished() = Unit
}

private const val SAVE_FAVORITE = 1_402_573_115
