package unnamed

import app.cash.sqldelight.Transacter

/**
 * The news feed database ("feed.db": Category, News, NewsToTag, Section, Tag, Video), as SQLDelight
 * generates it: the queries of each .sq file over one driver. [FeedDatabaseImpl] is its
 * implementation.
 */
interface NewsDatabase : Transacter {
    val categoryQueries: ContentDatabase

    val newsQueries: ArticleQueries

    val newsToTagQueries: NewsToTagQueries

    val tagQueries: TagQueries

    val videoQueries: ContentDatabase
}
