/*
 * Runs one of two callbacks chosen by a case index. Case 5 loads a list of news items into the
 * detail pager's adapter and moves the pager to the right page. The other case stores a page of
 * tagged news edges, along with their tags. It saves each item and writes a NewsToTag row giving
 * the item's position in the tag's list. It numbers those rows after the last stored position for
 * the page's cursor, or from 0 after resetting the tag's rows when there is no cursor.
 */
package unnamed

import android.os.Bundle
import androidx.compose.animation.core.AnimationScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import kotlin.math.abs
import androidx.compose.foundation.gestures.ScrollScope
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Holds four untyped receivers and a case index. The branch taken in invoke decides what type each
 * receiver must be.
 */
class NewsDetailLambda(
    @JvmField val receiver1: Any?,
    @JvmField val receiver2: Any?,
    @JvmField val receiver3: Any?,
    @JvmField val receiver4: Any?,
    @JvmField val caseIndex: Int,
) : AbstractLambda(1), Function1<Any?, Any?> {

    /**
     * Each receiver is cast to the type its branch expects, so a receiver of the wrong type fails
     * with ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            5 -> {
                val it = o as List<NewsItem>
                val adapter = receiver1 as NewsDetailPaging
                val fragment = receiver4 as NewsDetailPagingFragment

                // Both flags are read before the adapter's items are replaced below, because they
                // depend on the list still being empty. firstLoad holds only with no saved Bundle
                // and a given item.
                val firstLoad =
                    (adapter.items.size == 0 && receiver2 as Bundle? == null) && receiver3 as NewsItem? != null
                val initPagerWithNewItem =
                    adapter.items.size == 0 && fragment.pageIndex > 0

                adapter.items.clear()
                adapter.items.addAll(it)
                adapter.notifyDataSetChanged()

                // A nonzero page index already kept by the fragment wins over the given item, and
                // the pager jumps there without animation.
                if (initPagerWithNewItem) {
                    (fragment.binding!! as FragmentNewsDetailPagingBinding).newsDetailPagingVP2.setCurrentItem(fragment.pageIndex, false)
                } else if (firstLoad) {
                    // indexOf gives -1 when the item is absent from the new list. The check below
                    // skips both that case and index 0, where the pager already stands.
                    fragment.pageIndex = it.indexOf(receiver3 as NewsItem)

                    if (fragment.pageIndex > 0) {
                        (fragment.binding!! as FragmentNewsDetailPagingBinding).newsDetailPagingVP2.setCurrentItem(fragment.pageIndex, false)
                    }
                }
                Unit
            }
            else -> {
                val category = receiver1 as String?
                val database = receiver2 as FeedDatabase
                val tag = receiver3 as Tag
                val maxPosition: Int
                // With no cursor value, every stored position of the tag is reset to -1, and the
                // new rows are numbered from 0.
                if (category == null) {
                    val queries = (database.database as FeedDatabaseImpl).newsToTagQueries
                    val slug = tag.slug
                    (queries.driver as SqlDriver).execute(
                        317331591,
                        "UPDATE NewsToTag SET position = -1 WHERE tagSlug = ?",
                        { statement: SqlPreparedStatement -> statement.bindString(0, slug) }
                    )
                    // Listeners of the NewsToTag table are notified after each write, so queries
                    // over it re-run.
                    queries.notifyQueries(317331591) { emit -> emit("NewsToTag") }
                    maxPosition = 0
                } else {
                    val queries = (database.database as FeedDatabaseImpl).newsToTagQueries
                    val slug = tag.slug
                    // A last stored position of 4 makes new rows start at 5; with no row they
                    // start at 1. The last row is the tag's row of the page's cursor.
                    val position = (queries.driver as SqlDriver).executeQuery(
                        null,
                        "SELECT position FROM NewsToTag WHERE cursor = ? AND tagSlug = ? LIMIT 1",
                        { cursor -> app.cash.sqldelight.db.QueryResult.Value(if (cursor.next().value) cursor.getLong(0) else null) },
                        2,
                    ) {
                        bindString(0, category)
                        bindString(1, slug)
                    }.value
                    maxPosition = (position?.let { (queries.adapters as NewsToTagAdapter).positionAdapter.decode(it) } ?: 0) + 1
                }

                (receiver4 as List<Edge>)
                    .map { NewsEntityMapper.toEntity(it.item, it.cursor) }
                    .forEachIndexed { index, newsItem ->
                        database.saveNewsItem(newsItem)
                        // The news's tags are stored with it, as its detail's save does: the tag's
                        // list reads its news through the Tag row of its slug.
                        database.updateTagsOfArticle((receiver4 as List<Edge>)[index].item.tags.orEmpty(), newsItem.apiId)
                        val queries = (database.database as FeedDatabaseImpl).newsToTagQueries
                        (queries.driver as SqlDriver).execute(
                            -1262356246,
                            "INSERT OR REPLACE INTO NewsToTag(newsId, tagSlug, position, cursor) VALUES (?,?, ?, ?)",
                            { statement: SqlPreparedStatement ->
                                statement.bindString(0, newsItem.apiId)
                                statement.bindString(1, tag.slug)
                                // For example, with maxPosition 5, the edges at indices 0, 1 and 2
                                // get positions 5, 6 and 7. Each position goes through the
                                // adapter's encode before it is bound as a long.
                                statement.bindLong(2, (queries.adapters as NewsToTagAdapter).positionAdapter.encode(index + maxPosition))
                                statement.bindString(3, newsItem.cursor)
                            }
                        )
                        queries.notifyQueries(-1262356246) { emit -> emit("NewsToTag") }
                    }
                // Both branches return Unit to give the Function1 its result.
                Unit
            }
        }
    }
}
