package unnamed

import app.cash.sqldelight.Query as SqlQuery

class ResourceLoader(private val source: SqlQuery<*>) {
    suspend fun load(): Any? {
        // Suspends until the query result is ready, then returns it.
        return source.execute(SqlCursor(source, 3)).await()
    }
}
