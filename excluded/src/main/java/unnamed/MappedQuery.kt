package unnamed

import app.cash.sqldelight.Query

/**
 * Delegates execution and listener registration to the source query, so only the mapper differs.
 */
internal class MappedQuery<out T>(
  private val source: Query<T>,
  mapper: (SqlCursor) -> QueryResult<@UnsafeVariance T>,
) : Query<T>(mapper) {

  /**
   * Passes the supplied mapper to the source, so the source's own mapper is ignored here.
   */
  override fun execute(mapper: (SqlCursor) -> QueryResult<@UnsafeVariance T>): QueryResult<T> {
    return source.execute(mapper)
  }

  override fun addListener(listener: Query.Listener) = source.addListener(listener)

  override fun removeListener(listener: Query.Listener) = source.removeListener(listener)
}
