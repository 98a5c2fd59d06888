package unnamed

import app.cash.sqldelight.db.SqlDriver as DatabaseDriver
import app.cash.sqldelight.Query as SqlQuery
import app.cash.sqldelight.Query.Listener as QueryListener
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/**
 * Runs a fixed SQL string with no bound parameters and notifies on changes to any of queryKeys.
 */
class NamedQuery(
  val identifier: Int,
  val queryKeys: Array<out String>,
  val driver: DatabaseDriver,
  val fileName: String,
  val label: String,
  val query: String,
  mapper: (SqlCursor) -> Any
) : SqlQuery<Any>(mapper) {

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier, query, mapper, 0, null)

  override fun addListener(listener: QueryListener) {
    driver.addListener(*queryKeys, listener = listener)
  }

  override fun removeListener(listener: QueryListener) {
    driver.removeListener(*queryKeys, listener = listener)
  }

  /**
   * Yields "file:label", matching the labels used for generated queries.
   */
  override fun toString(): String = "$fileName:$label"
}
