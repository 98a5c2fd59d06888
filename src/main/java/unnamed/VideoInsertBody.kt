package unnamed

import app.cash.sqldelight.TransactionWithoutReturn

/**
 * Stores one video of a news (FeedDatabase.insertVideo) as a row of the Video table, replacing the
 * row of the same key. The table keeps the news, the provider and its id, the title and the caption;
 * the other values of the video have no column in feed.db.
 */
class VideoInsertBody(
    private val queries: ContentDatabase,
    modificationDate: String?,
    private val videoId: String?,
    private val legend: String?,
    teamId: String?,
    creationDate: String?,
    category: String?,
    credit: String?,
    durationInSec: Int?,
    thumbnail: String?,
    canBePublished: Boolean?,
    private val apiId: String,
    private val id: String,
    private val dailymotionId: String?,
    publicationDate: String?,
    private val title: String?,
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        ProviderInsert(
            queries,
            legend,
            title,
            dailymotionId ?: videoId ?: id,
            if (dailymotionId != null) "dailymotion" else "video",
            apiId,
            id.hashCode(),
        ).invoke()
    }
}
