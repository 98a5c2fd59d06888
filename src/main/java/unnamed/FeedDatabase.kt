/*
 * Reads and writes the news tables through the generated news queries and through raw SQL on their
 * driver, handing tag and video writes to their own datasources. appendArticles and
 * replaceArticles convert CategoryArticle lists to NewsItem values and pass them to
 * updateArticles, which runs ArticlesUpdateBody in one transaction. observeArticles turns a
 * category query into a Flow of lists, and saveNewsItem and insertVideo notify listeners after
 * they write. newsContent reads a single stored row on demand, and newsItemMapper with
 * createNewsItem builds NewsItem values from column values.
 */
package unnamed

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import java.time.OffsetDateTime
import unnamed.NewsItemMapperReference as NewsItemMapper
import unnamed.CursorRowMapper as NewsRowMapper
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.QueryResult

class FeedDatabase(
    val database: NewsDatabase,
    val tagDatasource: FeedCategory,
    val videoDatasource: FeedVideo,
    val appDispatchers: AppDispatchers
) {

    /**
     * Everything ArticlesUpdateBody does with reset, type, pageToken and the items commits or
     * fails as one transaction on newsQueries.
     */
    fun updateArticles(category: Category, reset: Boolean, type: Int, items: ArrayList<*>, pageToken: String?) {
        DatabaseHelper.runTransaction(
            database.newsQueries,
            ArticlesUpdateBody(this, category, reset, type, pageToken, items)
        )
    }

    // A positive offset selects the paged query
    fun observeArticles(category: Category, count: Int, offset: Int) = run {
        val database = this.database
        // An offset of zero or below uses the unpaged category query. Any positive offset switches
        // to the page query with that offset. count is the Section type that the feed shows
        // (CategoryFeedSource passes its mode); a limit of -1 leaves the rows unbounded.
        val query = if (offset > 0) {
            val queries = database.newsQueries
            val apiId = category.apiId
            val mapper = NewsItemMapper(1, this)
            NewsSectionListQuery(queries, apiId, count, -1L, offset.toLong(), NewsRowMapper(mapper, queries, 5) as (SqlCursor) -> Any)
        } else {
            val queries = database.newsQueries
            val apiId = category.apiId
            val mapper = NewsItemMapper(2, this)
            SectionNewsListQuery(queries, apiId, count, -1L, NewsRowMapper(mapper, queries, 3) as (SqlCursor) -> Any)
        }
        // The flow emits the current rows when collected and again after each notification of a
        // table the query watches; the rows are mapped on appDispatchers.io.
        query.asFlow().mapToList(appDispatchers.io)
    }

    /**
     * Converts each CategoryArticle with NewsMappers.toNewsItem and passes the list on with type
     * 2. replaceArticles does the same with type 0, and that is the only difference. An element
     * that is not a CategoryArticle fails with ClassCastException during the loop.
     */
    fun appendArticles(category: Category, reset: Boolean, list: List<*>, pageToken: String?) {
        val items = ArrayList<Any?>(list.size)
        for (article in list as List<CategoryArticle>) {
            items.add(NewsMappers.toNewsItem(article.item, article.apiId()))
        }
        updateArticles(category, reset, 2, items, pageToken)
    }

    fun replaceArticles(category: Category, reset: Boolean, list: List<*>, pageToken: String?) {
        val items = ArrayList<Any?>(list.size)
        for (article in list as List<CategoryArticle>) {
            items.add(NewsMappers.toNewsItem(article.item, article.apiId()))
        }
        updateArticles(category, reset, 0, items, pageToken)
    }

    fun updateVideosOfArticle(list: List<*>, newsId: String) {
        val videoDatasource = this.videoDatasource
        val queries = videoDatasource.database.videoQueries
        // The whole video update for newsId runs in one transaction on videoQueries, with the
        // transaction scope passed to CancellationHandler.
        queries.transaction { CancellationHandler(list, queries, newsId, 23).runTransaction(this) }
    }

    fun updateTagsOfArticle(list: List<*>, articleId: String) {
        val tagDatasource = this.tagDatasource
        // Tags follow the same shape, except that CancellationHandler gets the tag datasource
        // rather than its queries.
        tagDatasource.database.tagQueries.transaction {
            CancellationHandler(list, tagDatasource, articleId, 22).runTransaction(this)
        }
    }

    /** Stores the news under its apiId; a news already stored keeps its saved state and gets the new values. */
    fun saveNewsItem(news: NewsItem) {
        // The INSERT OR IGNORE creates a row only when apiId is new, seeding publicationDate and
        // modificationDate with the same encoded value; the UPDATE then overwrites the listed
        // columns. modificationDate is not in the UPDATE, so saving apiId a1 twice keeps the date
        // from the first save, and unlisted columns such as body and userSaved stay as stored.
        val queries = database.newsQueries
        val driver = queries.driver
        // The date is encoded once and bound in both statements.
        val date = (queries.newsAdapter as NewsAdapter).publicationDateAdapter.encode(news.publicationDate)
        driver.execute(
            null,
            "INSERT OR IGNORE INTO News(apiId, publicationDate, modificationDate) VALUES (?, ?, ?)",
            3,
        ) {
            bindString(0, news.apiId)
            bindString(1, date)
            bindString(2, date)
        }
        driver.execute(
            null,
            "UPDATE News SET publicId = ?, title = ?, category = ?, publicationDate = ?, picUrl = ?, " +
                "picUrlTemplate = ?, header = ?, readingTime = ?, slideshowUrl = ?, webUrl = ?, " +
                "mainTagName = ?, mainTagSlug = ?, isPremium = ? WHERE apiId = ?",
            14,
        ) {
            bindString(0, news.publicId)
            bindString(1, news.title)
            bindString(2, news.category)
            bindString(3, date)
            bindString(4, news.picUrl)
            bindString(5, news.picUrlTemplate)
            bindString(6, news.header)
            // A missing readingTime binds SQL NULL.
            bindLong(7, news.readingTime?.toLong())
            bindString(8, news.slideshowUrl)
            bindString(9, news.webUrl)
            bindString(10, news.tagName)
            bindString(11, news.tagSlug)
            bindBoolean(12, news.isPremium)
            bindString(13, news.apiId)
        }
        // One notification for the News table follows both statements, so observing queries re-run
        // once.
        queries.notifyQueries(-1554030697) { emit -> emit("News") }
    }

    fun insertVideo(video: ApiVideo) {
        val queries = database.newsQueries
        val apiId = video.apiId
        val id = video.id
        val videoId = video.videoId
        val legend = video.legend
        val title = video.title
        val dailymotionId = video.dailymotionId
        val publicationDate = video.publicationDate
        val modificationDate = video.modificationDate
        val category = video.category
        val creationDate = video.creationDate
        val durationInSec = video.durationInSec
        val credit = video.credit
        val thumbnail = video.thumbnail
        val canBePublished = video.canBePublished
        val teamId = video.teamId
        // The row is written inside a transaction, and providerTables listeners are notified after
        // runTransaction returns.
        DatabaseHelper.runTransaction(
            queries,
            VideoInsertBody(
                queries, modificationDate, videoId, legend, teamId, creationDate, category, credit,
                durationInSec, thumbnail, canBePublished, apiId, id, dailymotionId, publicationDate, title
            )
        )
        queries.notifyQueries(1154546011, QueryNotifiers.providerTables)
    }

    /** The stored news of [apiId] as its detail shows it, or null when none is stored. */
    fun newsContent(apiId: String): NewsContent? {
        val queries = database.newsQueries
        val adapter = queries.newsAdapter as NewsAdapter
        @Suppress("UNCHECKED_CAST")
        val readingTime = adapter.readingTimeAdapter as ColumnAdapter<Int, Long>
        @Suppress("UNCHECKED_CAST")
        val authors = adapter.authorsAdapter as ColumnAdapter<List<String>, String>
        // Only the first matching row is read, and no match gives null. Columns are read by index,
        // and id, apiId, saved, publicationDate and isPremium are asserted non-null, so a NULL in
        // any of them throws. readingTime and authors are decoded through their adapters only when
        // present, so a NULL readingTime yields null. authors (index 20) is passed ahead of picUrl
        // (index 13) in the constructor call.
        return queries.driver.executeQuery(
            null,
            "SELECT id, apiId, publicId, title, category, header, webUrl, saved, userSaved, body, bodyJs, readingTime, " +
                "publicationDate, picUrl, picUrlTemplate, credit, slideshowUrl, mainTagName, mainTagSlug, isPremium, authors " +
                "FROM News WHERE apiId = ?",
            { cursor ->
                QueryResult.Value(
                    if (!cursor.next().value) null else NewsContent(
                        cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getBoolean(7)!!,
                        cursor.getBoolean(8), cursor.getString(9), cursor.getString(10),
                        cursor.getLong(11)?.let(readingTime::decode),
                        adapter.publicationDateAdapter.decode(cursor.getString(12)!!),
                        cursor.getString(20)?.let(authors::decode),
                        cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16),
                        cursor.getString(17), cursor.getString(18), cursor.getBoolean(19)!!
                    )
                )
            },
            1,
        ) { bindString(0, apiId) }.value
    }

    /**
     * Forwards its arguments unchanged to createNewsItem, together with this datasource.
     */
    fun newsItemMapper(
        id: Long, apiId: String, title: String?, summary: String?, content: String?, url: String?,
        publicationDate: OffsetDateTime, imageUrl: String?, imageCaption: String?, author: String?,
        position: Int?, duration: Long?, videoId: String?, tags: String?, isPremium: Boolean,
        isFavorite: Boolean?, source: String?, shareUrl: String?, canBePublished: Boolean
    ): NewsItem = createNewsItem(
        this, id, apiId, title, summary, content, url, publicationDate, imageUrl, imageCaption, author,
        position, duration, videoId, tags, isPremium, isFavorite, source, shareUrl, canBePublished
    )

    companion object {
        @JvmStatic
        fun createNewsItem(
            datasource: FeedDatabase,
            id: Long,
            apiId: String,
            title: String?,
            summary: String?,
            content: String?,
            url: String?,
            publicationDate: OffsetDateTime,
            imageUrl: String?,
            imageCaption: String?,
            author: String?,
            position: Int?,
            duration: Long?,
            videoId: String?,
            tags: String?,
            isPremium: Boolean,
            isFavorite: Boolean?,
            source: String?,
            shareUrl: String?,
            canBePublished: Boolean
        ): NewsItem {
            // A null duration becomes 0L, so a row without a duration yields 0; every other value
            // is passed on as received.
            return NewsItem(
                id, apiId, title, summary, content, url, publicationDate, imageUrl, imageCaption, author,
                position, duration ?: 0L, videoId, tags, isPremium, isFavorite, source, shareUrl, canBePublished
            )
        }
    }
}
