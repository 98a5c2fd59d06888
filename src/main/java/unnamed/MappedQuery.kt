/*
 * A Query with its own row mapper that hands execution and listener registration to the source
 * query.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

internal class MappedQuery<out T : Any>(
  private val source: Query<T>,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
    // The mapper passed to this call, not the constructor's, is the one given to source.
    return source.execute(mapper)
  }

  override fun addListener(listener: Query.Listener) = source.addListener(listener)

  override fun removeListener(listener: Query.Listener) = source.removeListener(listener)
}
