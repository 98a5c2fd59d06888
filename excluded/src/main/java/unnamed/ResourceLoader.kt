/*
 * Executes the query with a new SqlCursor built from it, then awaits the result.
 */
package unnamed

import app.cash.sqldelight.Query

class ResourceLoader(private val source: Query<*>) {
    suspend fun load(): Any? {
        return source.execute(SqlCursor(source, 3)).await()
    }
}
