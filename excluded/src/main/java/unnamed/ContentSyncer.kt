/*
 * Moves bookmarks of one kind between the data source and the repository, and the converter turns
 * each TokenInfo into a RemotePage and back. Upload, download and push each do their data-source
 * work on the io dispatcher of that source. trySyncBookmarks finds which of the given pages' ids
 * the repository's store lacks, fetches those ids in batches, and then reports the pages. On any
 * failure it returns false instead of throwing.
 */
package unnamed

import kotlinx.coroutines.withContext

class ContentSyncer(
    private val dataSource: ServiceConfig,
    private val repository: CommentApi,
    private val converter: PageConverter
) : SyncTarget {

    override val sourceName: String = converter.getType()

    override suspend fun uploadBookmarks() {
        withContext((dataSource as FeedRepository).dispatchers.io) {
            // prepareSync and finishSync run as two separate io blocks, and always in this order.
            prepareSync(dataSource)
        }
        withContext((dataSource as FeedRepository).dispatchers.io) {
            finishSync(dataSource)
        }
    }

    override suspend fun downloadBookmarks(): List<TokenInfo> {
        return withContext((dataSource as FeedRepository).dispatchers.io) {
            // The query returns its items untyped, and each one is then converted by toBookmark.
            PendingNewsQuery(dataSource as FeedRepository)(this) as List<Any>
        }.map { converter.run { toBookmark(it) } }
    }

    override suspend fun pushBookmarks(list: List<TokenInfo>) {
        val b = converter.hasNumericIds()
        val data = list.map {
            converter.run { fromBookmark(it) }
        }
        withContext((dataSource as FeedRepository).dispatchers.io) {

            storePages(
                dataSource,
                b,
                data
            )
        }
    }

    override suspend fun trySyncBookmarks(toSync: List<TokenInfo>): Boolean = try {
        // An empty list counts as success and touches neither the store nor the repository.
        if (toSync.isEmpty()) true
        else {
            val data = toSync.map { converter.run { fromBookmark(it) } }
            val b = converter.hasNumericIds()
            // Only ids that the store reports as missing go on to be fetched.
            val requestIds = requestPageIds(data, b)
            val b2 = converter.hasNumericIds()
            syncInBatches(requestIds, b2)
            val b1 = converter.hasNumericIds()
            val store = (repository as TrackerRepository).dataSource as FeedRepository
            // The pages are reported only after every batch has been fetched without throwing.
            withContext(store.dispatchers.io) { reportPages(store, b1, data) }
            true
        }
    } catch (e: Throwable) {
        // Any Throwable from conversion, lookup, fetching or reporting ends up here as false.
        Logger.e()
        false
    }

    // Fetches the given ids from the repository in batches of BATCH_SIZE
    private suspend fun syncInBatches(newsIds: List<String>, b: Boolean) {
        val BATCH_SIZE = 20
        var i = 0
        while (true) {
            // A list shorter than 20 is sent as one batch. Otherwise it is cut into slices of 20:
            // for example, 45 ids give 0–20, 20–40 and 40–45, and the loop ends after the first
            // slice shorter than 20.
            val subList: List<String> = if (newsIds.size < BATCH_SIZE) newsIds
            else newsIds.subList(i * BATCH_SIZE, minOf((i + 1) * BATCH_SIZE, newsIds.size))
            with(repository as TrackerRepository) {

                // In numeric mode, ids that do not parse as Int are dropped from the batch.
                if (b) fetchNews(subList.mapNotNull { it.toIntOrNull() }, null)
                else fetchNews(null, subList)
            }
            if (subList.size == BATCH_SIZE) i++
            else break
        }
    }

    private suspend fun requestPageIds(target: List<RemotePage>, b: Boolean): List<String> {
        // In numeric mode, pages without a numericId are skipped.
        val data = if (b) target.mapNotNull { it.numericId } else target.map { it.id }
        val store = (repository as TrackerRepository).dataSource as FeedRepository
        return withContext(store.dispatchers.io) { store.findMissingNewsIds(data) }
    }

}
