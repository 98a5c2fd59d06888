/*
 * Binds the query parameters: localOnly goes to index 0 and the object ids follow at indexes 1..n
 * in iteration order. The id selects one of two branches, and both branches bind exactly the same
 * values.
 */
package unnamed

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds [localOnly] as parameter 0 and each of [objectIds] as the following parameters.
 */
class StatementBinder3(
    private val id: Int,
    objectIds: java.util.ArrayList<String>,
    private val localOnly: Boolean
) : Function1<SqlPreparedStatement, Unit> {

    private val objectIds: Collection<String> = objectIds

    override fun invoke(statement: SqlPreparedStatement) {
        if (this.id == 0) {
            statement.bindBoolean(0, this.localOnly)
            // The index is incremented before each bind, so ["a", "b"] binds "a" at 1 and "b" at
            // 2. An empty collection binds only index 0.
            var index = 0
            for (element in this.objectIds) {
                index++
                statement.bindString(index, element)
            }
        } else {
            statement.bindBoolean(0, this.localOnly)
            var index = 0
            for (element in this.objectIds) {
                index++
                statement.bindString(index, element)
            }
        }
    }

}
