package unnamed

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.db.SqlCursor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The news of a tag in the tag's order, as a flow that reads them again whenever the News, Video,
 * Tag or NewsToTag tables change: News.sq's tag query with no window (LIMIT -1). [kind] 4, the
 * form CategoryFeedSource builds, is the only one. A tag without a slug has no news.
 */
class TagNewsSource(kind: Int, queries: ArticleQueries, slug: String?, mapper: (SqlCursor) -> Any?) :
    Flow<List<Any>> by (
        NewsOfTagWindowQuery(queries, slug.orEmpty(), -1L, 0L, mapper as (SqlCursor) -> Any)
            .asFlow()
            .map { it.executeAsList() }
    )
