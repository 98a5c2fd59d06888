/*
 * Adapts a bookmark repository to a sync target, with the converter mapping between stored pages
 * and TokenInfo in both directions. The source name comes from the converter's type, fixed at
 * construction.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

class BookmarkSyncer(
    private val converter: PageConverter,
    private val bookmarkRepository: BookmarkRepository
) : SyncTarget {

    override val sourceName: String = converter.getType()

    override suspend fun uploadBookmarks() {
        bookmarkRepository.refresh()
    }

    override suspend fun downloadBookmarks(): List<TokenInfo> {
        return bookmarkRepository.getAll().map { converter.toBookmark(it) }
    }

    override suspend fun pushBookmarks(bookmark: List<TokenInfo>) {
        val mapped = bookmark.map { converter.fromBookmark(it) }
        bookmarkRepository.insertAll(mapped)
    }

    /**
     * Conversion runs inside the try as well, so a conversion error also returns false.
     */
    override suspend fun trySyncBookmarks(bookmark: List<TokenInfo>): Boolean {
        return try {
            val mapped = bookmark.map { converter.fromBookmark(it) }
            bookmarkRepository.saveAll(mapped)
            true
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            Logger.e(error)
            false
        }
    }

}
