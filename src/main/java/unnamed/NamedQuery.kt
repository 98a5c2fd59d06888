/*
 * Runs a fixed, parameterless SQL statement through the driver under identifier, registers
 * listeners on the queryKeys tables, and reports itself as fileName:label.
 */
package unnamed

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class NamedQuery(
  val identifier: Int,
  val queryKeys: Array<out String>,
  val driver: SqlDriver,
  val fileName: String,
  val label: String,
  val query: String,
  mapper: (SqlCursor) -> Any
) : Query<Any>(mapper) {

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier, query, mapper, 0, null)

  override fun addListener(listener: Query.Listener) {
    driver.addListener(*queryKeys, listener = listener)
  }

  override fun removeListener(listener: Query.Listener) {
    driver.removeListener(*queryKeys, listener = listener)
  }

  override fun toString(): String = "$fileName:$label"
}
