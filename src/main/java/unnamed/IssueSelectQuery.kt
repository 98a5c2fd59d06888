/*
 * Runs one of three issue listing queries picked by queryType, binding argument as the first
 * parameter and sourceId as the row limit. addListener and removeListener register on exactly the
 * tables each query reads, so a change to them notifies listeners, and toString names the matching
 * statement.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class IssueSelectQuery(
  val database: ContentDatabase,
  val argument: String?,
  val sourceId: Long,
  mapper: (SqlCursor) -> Any,
  val queryType: Int
) : Query<Any>(mapper) {

override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = when (queryType) {
// Type 0: newest issues of the brand whose id is argument; e.g. sourceId 5 returns at most five
// rows, newest first.
0 ->
      database.driver.executeQuery(1321419174, """
      |SELECT
      |issue.id,
      |issue.cover,
      |title.name,
      |title_id,
      |number,
      |release_date,
      |format_ratio,
      |is_free,
      |storeProductId,
      |periodicity,
      |issue.favorite
      |FROM issue
      |JOIN title ON title.id = issue.title_id
      |JOIN brand ON brand.id = title.brandId
      |WHERE brand.id = ?
      |ORDER BY release_date
      |DESC LIMIT ?
      """.trimMargin(), mapper, 2) {
        bindString(0, argument)
    bindLong(1, sourceId)
      }
// Type 1: newest issues other than the one whose id is argument, without joining brand.
1 ->
      database.driver.executeQuery(-1056800230, """
      |SELECT
      |issue.id,
      |issue.cover,
      |title.name,
      |title_id,
      |number,
      |release_date,
      |format_ratio,
      |is_free,
      |storeProductId,
      |periodicity,
      |issue.favorite
      |FROM issue
      |JOIN title ON title.id = issue.title_id
      |WHERE issue.id != ?
      |ORDER BY release_date
      |DESC LIMIT ?
      """.trimMargin(), mapper, 2) {
        bindString(0, argument)
    bindLong(1, sourceId)
      }
else ->
      database.driver.executeQuery(null, """
      |SELECT
      |issue.id,
      |issue.cover,
      |title.name,
      |title_id,
      |number,
      |issue.release_date,
      |issue.format_ratio,
      |brand.name AS brandName,
      |brand.image AS brandImage,
      |brand.description AS brandDescription,
      |issue.is_free,
      |issue.storeProductId,
      |issue.periodicity,
      |issue.favorite
      | FROM issue
      | JOIN title ON title.id = issue.title_id
      | JOIN brand ON brand.id = title.brandId
      | WHERE title_id ${if (argument == null) "IS" else "="} ? ORDER BY release_date DESC LIMIT ?
    """.trimMargin(), mapper, 2) {
        // The title query compares with IS when argument is null, because = never matches NULL in
        // SQL; its statement has a null identifier since its text depends on argument.
        bindString(0, argument)
    bindLong(1, sourceId)
      }
    }

  override fun addListener(listener: Query.Listener) {
    when (queryType) {
0 -> database.driver.addListener("issue", "title", "brand", listener = listener)
// Type 1 does not join brand, so brand changes do not notify its listeners.
1 -> database.driver.addListener("issue", "title", listener = listener)
else -> database.driver.addListener("issue", "title", "brand", listener = listener)
    }
  }

  override fun removeListener(listener: Query.Listener) {
    // Must list the same tables as addListener for each type, or a listener stays registered.
    when (queryType) {
0 -> database.driver.removeListener("issue", "title", "brand", listener =
          listener)
1 -> database.driver.removeListener("issue", "title", listener = listener)
else -> database.driver.removeListener("issue", "title", "brand", listener =
          listener)
    }
  }

  override fun toString(): String = when (queryType) {
0 -> "Issue.sq:select_last_title_of_brand_order_by_date_with_limit"
1 -> "Issue.sq:select_last_title_order_by_date_with_limit_except_current_issue"
else -> "Issue.sq:select_title_order_by_date_with_limit"
  }
}
