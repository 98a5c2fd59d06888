package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** The news feed's local side: the feed database's news, category and video stores. */
class FeedRepository(
    val dataSource: FeedDatabase,
    trackerSync: TrackerSync,
    feedVideo: FeedVideo,
    val feedCategory: FeedCategory,
    val dispatchers: AppDispatchers,
) : ServiceConfig {
    // The feed database, under the name CategoryFeedSource and FindMissingNewsIds read.
    val database: FeedDatabase get() = dataSource

    /**
     * The news the user saved (the user's own choice, kept until it is synced, wins over the saved
     * flag), newest first, read again whenever the News or Video table changes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getFavoriteNews(): Flow<List<NewsItem>> {
        val queries = dataSource.database.newsQueries
        return Query(
            FAVORITES_SQL.hashCode(),
            arrayOf("News", "Video"),
            queries.driver,
            "News.sq",
            "favoriteNews",
            FAVORITES_SQL,
            CursorRowMapper(NewsItemMapperReference(4, dataSource), queries, 1) as (app.cash.sqldelight.db.SqlCursor) -> NewsItem,
        ).asFlow().mapToList(dispatchers.io)
    }

    // The news list reads the category's latest news as section type 0 and its most read as type 2.
    override suspend fun saveLatestNews(category: Category, force: Boolean, items: List<*>, tag: String) =
        saveSection(category, force, 0, items, tag)

    override suspend fun saveMostReadNews(category: Category, force: Boolean, items: List<*>, tag: String) =
        saveSection(category, force, 2, items, tag)

    /** Stores a page of news edges in the category's section of [type]; [force] replaces the news already there. */
    private suspend fun saveSection(category: Category, force: Boolean, type: Int, edges: List<*>, pageToken: String) {
        val items = ArrayList(edges.map { (it as Edge).let { edge -> NewsEntityMapper.toEntity(edge.item, edge.cursor) } })
        withContext(dispatchers.io) { dataSource.updateArticles(category, force, type, items, pageToken) }
    }

    companion object {
        /** How long a stored news is kept after its publication. */
        @JvmField
        val retention: Duration = Duration.ofDays(7)

        // The columns of the news rows that CursorRowMapper kind 1 reads, with no cursor of a list.
        private const val FAVORITES_SQL = "SELECT News.id, News.apiId, News.publicId, NULL AS cursor, News.title, category, " +
            "publicationDate, picUrl, picUrlTemplate, header, readingTime, IFNULL(videoCount, 0) AS videoCount, " +
            "slideshowUrl, webUrl, saved, userSaved, mainTagName AS tagName, mainTagSlug AS tagSlug, isPremium\n" +
            "FROM News\n" +
            "LEFT OUTER JOIN (SELECT COUNT(newsId) AS videoCount, newsId FROM Video GROUP BY newsId) AS VideoCount\n" +
            "ON News.apiId = VideoCount.newsId\n" +
            "WHERE IFNULL(userSaved, saved) = 1\n" +
            "ORDER BY publicationDate DESC"
    }
}
