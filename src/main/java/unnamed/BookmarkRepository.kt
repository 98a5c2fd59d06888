package unnamed

/**
 * The local store of one kind of bookmark (issues, pages, articles, magazines), as the bookmark
 * sync reads and writes it.
 */
interface BookmarkRepository {
    suspend fun refresh()

    suspend fun getAll(): List<Any>

    /**
     * Adds the bookmarks that came from the account.
     */
    suspend fun insertAll(items: List<Any?>)

    /**
     * Replaces the stored bookmarks with [items].
     */
    suspend fun saveAll(items: List<Any?>)
}
