/*
 * Builds every query holder eagerly over the same driver, so all tables run through that one
 * driver and TransacterImpl's transactions.
 */
package unnamed

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** The feed database over one driver, with the column adapters of each table. */
class FeedDatabaseImpl(
    driver: SqlDriver,
    categoryAdapter: CategoryAdapter,
    newsAdapter: NewsAdapter,
    newsToTagAdapter: Any,
    sectionAdapter: Any,
    videoAdapter: Any,
) : TransacterImpl(driver), NewsDatabase {
    override val categoryQueries: ContentDatabase = ContentDatabase(driver, categoryAdapter)

    override val newsQueries: ArticleQueries = ArticleQueries(driver, newsAdapter, sectionAdapter)

    override val newsToTagQueries: NewsToTagQueries = NewsToTagQueries(driver, newsToTagAdapter)

    override val tagQueries: TagQueries = TagQueries(driver)

    /**
     * Same holder type as categoryQueries, set apart only by the video adapter it gets.
     */
    override val videoQueries: ContentDatabase = ContentDatabase(driver, videoAdapter)
}
