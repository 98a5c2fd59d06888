/*
 * Runs one of three database writes, chosen by the branch, inside the SQLDelight transaction
 * passed to invoke. Branch 21 flips a news item's saved flag. Branch 22 inserts tags and links
 * them to a news id. Every other branch inserts video providers for a news id. After each
 * statement, notifyQueries is called with the same identifier that was given to execute, so
 * queries listening on those tables are told about the change.
 */
package unnamed

import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.SqlDriver

/**
 * Function object whose behaviour is selected by [branch]; [primary], [secondary] and
 * [tertiary] are the values captured for that behaviour. FeedDatabase builds branches 22 and 23,
 * BookmarkSaver branch 21;
 * the branches that no file in the program builds stand in CancellationHandlerRoleLibraries.kt
 * and CancellationHandlerRoleProgram.kt.
 */
class CancellationHandler(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val branch: Int,
) : Function1<Any?, Any?> {

    fun runTransaction(transaction: TransactionWithoutReturn) {
        when (branch) {
            21 -> {
                val newsQueries = (primary as FeedDatabase).database.newsQueries
                val state = secondary as ApiItemState
                // The new value is the opposite of the current saved state, so each run flips the
                // flag.
                val saved = !NewsHelpers.isUserSaved(state)
                val apiId = (tertiary as ApiItem).apiId
                (newsQueries.driver as SqlDriver).execute(
                    746326401,
                    "UPDATE News SET userSaved = ? WHERE apiId = ?",
                    TwoValueBinder(24, saved, apiId),
                )
                newsQueries.notifyQueries(746326401, QueryNotifiers.newsTables)
            }
            22 -> {
                // Tags missing an id, slug or title are dropped here, which is what makes the
                // later !! calls safe for the tags that remain.
                val tags = (primary as List<*>).filter {
                    val tag = it as Tag
                    tag.id != null && tag.slug != null && tag.title != null
                }
                val category = secondary as FeedCategory
                val newsId = tertiary as String
                // Both statements use INSERT OR IGNORE, so an existing tag or link, or a duplicate
                // in the list, leaves its row unchanged instead of failing.
                for (item in tags) {
                    val tag = item as Tag
                    val tagQueries = category.database.tagQueries
                    val id = tag.id!!
                    val title = tag.title!!
                    val slug = tag.slug!!
                    (tagQueries.driver as SqlDriver).execute(
                        -567663287,
                        "INSERT OR IGNORE INTO Tag(id, name, slug) VALUES(?,?,?)",
                        ThreeValueBinder(id, title, slug, 3),
                    )
                    tagQueries.notifyQueries(-567663287, QueryNotifiers.tagTables)
                    val newsToTagQueries = category.database.newsToTagQueries
                    val tagSlug = tag.slug!!
                    (newsToTagQueries.driver as SqlDriver).execute(
                        1738874171,
                        "INSERT OR IGNORE INTO NewsToTag(newsId, tagSlug) VALUES (?,?)",
                        PairBinder(newsId, tagSlug, 6),
                    )
                    newsToTagQueries.notifyQueries(1738874171, QueryNotifiers.newsToTagTables)
                }
            }
            else -> {
                // Only id and providerName are required; title and caption may be null when they
                // are inserted.
                val providers = (primary as List<*>).filter {
                    val provider = it as VideoInfo
                    provider.id != null && provider.providerName != null
                }
                val queries = secondary as ContentDatabase
                val newsId = tertiary as String
                for (item in providers) {
                    val providerDto = item as VideoInfo
                    val title = providerDto.title
                    val link = providerDto.caption
                    val id = providerDto.id!!
                    val provider = providerDto.providerName!!
                    // The DTO's hashCode is stored as one of the values in the insert.
                    val hash = providerDto.hashCode()
                    QueryExecutor.execute(queries, ProviderInsert(queries, link, title, id, provider, newsId, hash))
                    queries.notifyQueries(-549963424, QueryNotifiers.providerTables)
                }
            }
        }
    }

    /**
     * Every branch routes to runTransaction; an argument that is not a TransactionWithoutReturn
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        else -> {
            runTransaction(p1 as TransactionWithoutReturn)
            Unit
        }
    }
}
