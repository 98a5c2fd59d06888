/*
 * Binds enabled, timestamp and name to positions 0, 1 and 2 of a prepared statement, then returns
 * Unit.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

class StatementBinder5(
	val name: String,
	val timestamp: Long,
	val enabled: Boolean
) : Function1<Any?, Any> {
	override fun invoke(p1: Any?): Any {
		val statement: SqlPreparedStatement = p1 as SqlPreparedStatement
		statement.bindBoolean(0, enabled)
		statement.bindLong(1, timestamp)
		statement.bindString(2, name)
		return Unit
	}
}
