/*
 * Bundles eleven read queries on brand, category, issue, issue page, issue rights, news, tag and
 * video tables behind one Query object. Each public constructor fixes kind, the database, one
 * argument (a single string or a collection of strings) and the row mapper. execute, addListener,
 * removeListener and toString all switch on that kind, so adding or changing a query means editing
 * the same branch number in all four. Each branch casts database and arguments back to the types
 * its constructor passed in; kinds 6, 7 and 9 come from ArticleQueries and the rest from
 * ContentDatabase.
 */
package unnamed

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import kotlin.text.trimMargin
import app.cash.sqldelight.Query

/**
 * Several generated select queries in one class: [kind] picks the SQL, the
 * watched tables and the query name.
 */
class SqlSelectQuery private constructor(
    val kind: Int,
    val database: ContentDatabase,
    val arguments: Any,
    mapper: Any
) : Query<Any>(
    mapper = @Suppress("UNCHECKED_CAST") (mapper as (SqlCursor) -> Any)
) {
    /**
     * Kind 0: the SQL yields 1 when no brand id lies outside ids and 0 otherwise; with brands a
     * and b stored, ids [a, b, c] gives 1 and ids [a] gives 0.
     */
    constructor(database: ContentDatabase, ids: ArrayList<String>) : this(
        kind = 0,
        database = database,
        arguments = ids,
        mapper = CursorQuery.booleanQuery7
    )

    /**
     * Kind 1: the join returns one row per title whose brandId matches, so a brand with three
     * titles comes back as three identical brand rows.
     */
    constructor(database: ContentDatabase, brandId: String, mapper: BrandRowMapper) : this(
        kind = 1,
        database = database,
        arguments = brandId,
        mapper = mapper
    )

    // The extra Int only keeps this constructor apart from the kind-0 one.
    constructor(database: ContentDatabase, ids: ArrayList<String>, marker: Int) : this(
        kind = 2,
        database = database,
        arguments = ids,
        mapper = CursorQuery.booleanQuery13
    )

    /**
     * Kind 3: reads every column of the issueData row with this id, so the mapper depends on that
     * table's column order.
     */
    constructor(database: ContentDatabase, id: String, mapper: CaseDispatchLambda) : this(
        kind = 3,
        database = database,
        arguments = id,
        mapper = mapper
    )

    /**
     * Kind 4: every issuePage row of one issue, mapped by a plain function.
     */
    constructor(database: ContentDatabase, issueId: String, mapper: (SqlCursor) -> Any) : this(
        kind = 4,
        database = database,
        arguments = issueId,
        mapper = mapper
    )

    /**
     * Kind 5: one summary row per issue whose storeProductId is in storeProductIds; product ids
     * with no issue simply yield no row.
     */
    constructor(database: ContentDatabase, storeProductIds: Collection<String>, mapper: IssueRowMapper) : this(
        kind = 5,
        database = database,
        arguments = storeProductIds,
        mapper = mapper
    )

    /**
     * Kind 6: at most one issueRights row for the issue, because of LIMIT 1.
     */
    constructor(database: ArticleQueries, issueId: String, mapper: CursorMapper) : this(
        kind = 6,
        database = database,
        arguments = issueId,
        mapper = mapper
    )

    /**
     * Kind 7: returns the subset of apiIdList already present in News, so [x, y] with only x
     * stored gives [x].
     */
    constructor(database: ArticleQueries, apiIdList: Collection<String>) : this(
        kind = 7,
        database = database,
        arguments = apiIdList,
        mapper = { cursor: SqlCursor -> cursor.getString(0)!! }
    )

    /**
     * Kind 8: counts tag links for tagSlug; COUNT always returns one non-null row, so getLong(0)!!
     * holds, and a slug with no links gives 0.
     */
    constructor(database: ContentDatabase, tagSlug: String) : this(
        kind = 8,
        database = database,
        arguments = tagSlug,
        mapper = { cursor: SqlCursor -> cursor.getLong(0)!! }
    )

    /**
     * Kind 9: name and slug of every tag linked to the news item newsId.
     */
    constructor(database: ArticleQueries, newsId: String, mapper: (SqlCursor) -> Any) : this(
        kind = 9,
        database = database,
        arguments = newsId,
        mapper = mapper
    )

    /**
     * Kind 10: provider, providerId and title of each video stored for newsId, reached through the
     * else branches below.
     */
    constructor(database: ContentDatabase, newsId: String, mapper: CursorMapper) : this(
        kind = 10,
        database = database,
        arguments = newsId,
        mapper = mapper
    )

    /**
     * Runs kind's SQL on the driver with the mapper handed in and binds each string by position
     * from index 0. Queries with an IN list pass a null identifier since their SQL text changes
     * with the list size, while fixed-text queries pass a constant identifier the driver can key
     * statement reuse on.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        when (kind) {
            // parameters and the bind loop both follow ids.size and the order of ids, so ids [a,
            // b] binds a at 0 and b at 1; an element that is not a String fails its cast while
            // binding.
            0 -> {
                val database = database as ContentDatabase
                val ids = arguments as Collection<*>
                database.driver.executeQuery(
                    identifier = null,
                    sql = """
          |SELECT COUNT(brand.id) == 0
          |FROM brand
          |WHERE brand.id NOT IN ${ContentDatabase.createArguments(ids.size)}
          """.trimMargin(),
                    mapper = mapper,
                    parameters = ids.size,
                    binders = { (arguments as Collection<*>).forEachIndexed { index, argument -> bindString(index, argument as String) } }
                )
            }

            // One placeholder, bound from arguments as the brand id.
            1 -> {
                val database = database as ContentDatabase
                database.driver.executeQuery(
                    identifier = -710914857,
                    sql = """
          |SELECT brand.id, brand.name, description, type, image, favorite
          |FROM brand
          |JOIN title ON title.brandId = brand.id
          |WHERE title.brandId = ?
          """.trimMargin(),
                    mapper = mapper,
                    parameters = 1,
                    binders = { bindString(0, arguments as String) }
                )
            }

            // Same shape as kind 0 over category: 1 when every category id is in ids, with ids
            // bound in list order.
            2 -> {
                val database = database as ContentDatabase
                val ids = arguments as Collection<*>
                database.driver.executeQuery(
                    identifier = null,
                    sql = """
          |SELECT COUNT(id) == 0
          |FROM category
          |WHERE id NOT IN ${ContentDatabase.createArguments(ids.size)}
          """.trimMargin(),
                    mapper = mapper,
                    parameters = ids.size,
                    binders = { (arguments as Collection<*>).forEachIndexed { index, argument -> bindString(index, argument as String) } }
                )
            }

            3 -> {
                val database = database as ContentDatabase
                database.driver.executeQuery(
                    identifier = 684547587,
                    sql = """
          |SELECT * FROM issueData WHERE id = ?
          """.trimMargin(),
                    mapper = mapper,
                    parameters = 1,
                    binders = { bindString(0, arguments as String) }
                )
            }

            4 -> {
                val database = database as ContentDatabase
                database.driver.executeQuery(
                    identifier = 980493438,
                    sql = """
          |SELECT * FROM issuePage WHERE issueId = ?
          """.trimMargin(),
                    mapper = mapper,
                    parameters = 1,
                    binders = { bindString(0, arguments as String) }
                )
            }

            // LEFT OUTER JOIN keeps issues without pages and GROUP BY folds page rows into one row
            // per issue; SQLite's total() gives 0.0 for no pages, so loaded values 1, 0, 1 give
            // loadedCount 2.0.
            5 -> {
                val database = database as ContentDatabase
                val productIds = arguments as Collection<*>
                database.driver.executeQuery(
                    identifier = null,
                    sql = """
          |SELECT
          |issue.id,
          |issue.cover,
          |issue.release_date,
          |issue.format_ratio,
          |issue.is_free,
          |issue.storeProductId,
          |issue.periodicity,
          |issue.title_id,
          |title.name,
          |issue.number,
          |issue.favorite,
          |issue.wanted_offline,
          |issue.pages,
          |total(issuePage.loaded) AS loadedCount,
          |issue.last_fav,
          |issue.last_dl
          |FROM issue
          |JOIN title ON title.id = issue.title_id
          |LEFT OUTER JOIN issuePage ON issue.id = issuePage.issueId
          |WHERE issue.storeProductId IN ${ContentDatabase.createArguments(productIds.size)}
          |GROUP BY issue.id
          """.trimMargin(),
                    mapper = mapper,
                    parameters = productIds.size,
                    binders = { (arguments as Collection<*>).forEachIndexed { index, argument -> bindString(index, argument as String) } }
                )
            }

            6 -> {
                val database = database as ArticleQueries
                database.driver.executeQuery(
                    identifier = -890591498,
                    sql = """
          |SELECT * FROM issueRights WHERE issueId = ? LIMIT 1
          """.trimMargin(),
                    mapper = mapper,
                    parameters = 1,
                    binders = { bindString(0, arguments as String) }
                )
            }

            // Built as a plain string rather than a trimmed template; binding follows the order of
            // apiIds like the other IN-list kinds.
            7 -> {
                val database = database as ArticleQueries
                val apiIds = arguments as Collection<*>
                database.driver.executeQuery(
                    identifier = null,
                    sql = "SELECT apiId FROM News WHERE apiId IN ${
                        ContentDatabase.createArguments(apiIds.size)
                    }",
                    mapper = mapper,
                    parameters = apiIds.size,
                    binders = { (arguments as Collection<*>).forEachIndexed { index, argument -> bindString(index, argument as String) } }
                )
            }

            // Rows whose position is -1 are left out, and so are rows with a NULL position, since
            // the != test is not true for NULL.
            8 -> {
                val database = database as ContentDatabase
                database.driver.executeQuery(
                    identifier = 1920622950,
                    sql = """
          |SELECT COUNT(newsId)
          |FROM NewsToTag
          |WHERE tagSlug = ?
          |AND position != -1
          """.trimMargin(),
                    mapper = mapper,
                    parameters = 1,
                    binders = { bindString(0, arguments as String) }
                )
            }

            // Tag is joined to NewsToTag on slug, so a tag linked twice to the same news id
            // appears twice.
            9 -> {
                val database = database as ArticleQueries
                database.driver.executeQuery(
                    identifier = -795869461,
                    sql = """
          |SELECT name, slug FROM Tag
          |JOIN NewsToTag
          |    ON NewsToTag.tagSlug = Tag.slug
          |    WHERE NewsToTag.newsId = ?
          """.trimMargin(),
                    mapper = mapper,
                    parameters = 1,
                    binders = { bindString(0, arguments as String) }
                )
            }

            else -> {
                // Any kind above 9 lands here; only kind 10 is built by a constructor.
                val database = database as ContentDatabase
                database.driver.executeQuery(
                    identifier = 715200532,
                    sql = """
          |SELECT provider, providerId, title FROM Video
          |WHERE newsId = ?
          """.trimMargin(),
                    mapper = mapper,
                    parameters = 1,
                    binders = { bindString(0, arguments as String) }
                )
            }
        }

    /**
     * Registers the listener on every table that kind's SQL reads, joins included, so writes to
     * any of them notify the query; kind 5 watches issue, title and issuePage.
     */
    public override fun addListener(listener: Query.Listener): Unit =
        when (kind) {
            0 -> (database as ContentDatabase).driver.addListener("brand", listener = listener)
            1 -> (database as ContentDatabase).driver.addListener("brand", "title", listener = listener)
            2 -> (database as ContentDatabase).driver.addListener("category", listener = listener)
            3 -> (database as ContentDatabase).driver.addListener("issueData", listener = listener)
            4 -> (database as ContentDatabase).driver.addListener("issuePage", listener = listener)
            5 -> (database as ContentDatabase).driver.addListener("issue", "title", "issuePage", listener = listener)
            6 -> (database as ArticleQueries).driver.addListener("issueRights", listener = listener)
            7 -> (database as ArticleQueries).driver.addListener("News", listener = listener)
            8 -> (database as ContentDatabase).driver.addListener("NewsToTag", listener = listener)
            9 -> (database as ArticleQueries).driver.addListener("Tag", "NewsToTag", listener = listener)
            else -> (database as ContentDatabase).driver.addListener("Video", listener = listener)
        }

    /**
     * Must name the same tables as addListener for each kind, or the listener stays registered on
     * the tables left out.
     */
    public override fun removeListener(listener: Query.Listener): Unit =
        when (kind) {
            0 -> (database as ContentDatabase).driver.removeListener("brand", listener = listener)
            1 -> (database as ContentDatabase).driver.removeListener("brand", "title", listener = listener)
            2 -> (database as ContentDatabase).driver.removeListener("category", listener = listener)
            3 -> (database as ContentDatabase).driver.removeListener("issueData", listener = listener)
            4 -> (database as ContentDatabase).driver.removeListener("issuePage", listener = listener)
            5 -> (database as ContentDatabase).driver.removeListener("issue", "title", "issuePage", listener = listener)
            6 -> (database as ArticleQueries).driver.removeListener("issueRights", listener = listener)
            7 -> (database as ArticleQueries).driver.removeListener("News", listener = listener)
            8 -> (database as ContentDatabase).driver.removeListener("NewsToTag", listener = listener)
            9 -> (database as ArticleQueries).driver.removeListener("Tag", "NewsToTag", listener = listener)
            else -> (database as ContentDatabase).driver.removeListener("Video", listener = listener)
        }

    /**
     * Gives the query's file and label name for kind; kind 10 falls to else.
     */
    override fun toString(): String =
        when (kind) {
            0 -> "Brand.sq:hasMissingItems"
            1 -> "Brand.sq:itemOfTitle"
            2 -> "Category.sq:hasMissingItems"
            3 -> "IssueData.sq:select_item"
            4 -> "IssuePage.sq:select_item"
            5 -> "Issue.sq:itemsFromProductId"
            6 -> "IssueRights.sq:select_item"
            7 -> "News.sq:availableApiIds"
            8 -> "NewsToTag.sq:numberOfNewsForTag"
            9 -> "Tag.sq:listFromNews"
            else -> "Video.sq:videoOfNews"
        }
}
