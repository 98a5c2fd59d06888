package unnamed

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

object DriverUtils {
    /** Runs a statement that takes no arguments, such as the schema's CREATE and ALTER statements. */
    @JvmStatic
    fun execute(driver: SqlDriver, identifier: Int?, sql: String): QueryResult<Long> =
        driver.execute(identifier, sql, 0)
}

/**
 * execute as the generated queries call it, without the argument count: the count is that of the
 * '?' placeholders in [sql], and [binders] is a function over the prepared statement.
 */
fun SqlDriver.execute(identifier: Int?, sql: String, binders: Any?): QueryResult<Long> {
    @Suppress("UNCHECKED_CAST")
    return execute(identifier, sql, sql.count { it == '?' }, binders as (SqlPreparedStatement.() -> Unit)?)
}
