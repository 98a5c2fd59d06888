/*
 * Turns one cursor row into a result by reading columns 0, 1 and 2 as strings and passing them to
 * mapper, and invoke just calls map. caseId only decides which of those columns must be non-null.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import app.cash.sqldelight.db.SqlCursor

/**
 * Passes the first three string columns of a cursor row to [mapper].
 */
class CursorMapper : AbstractLambda, Function1<SqlCursor, Any?> {

    /**
     * When caseId is 2, columns 0 and 2 are required; for every other value, columns 0 and 1 are
     * required.
     */
    val caseId: Int

    val mapper: Function3<String, String?, String?, Any?>

    constructor(
        mapper: Function3<String, String?, String?, Any?>,
        caseId: Int,
    ) : super(1) {
        this.caseId = caseId
        this.mapper = mapper
    }

    fun map(cursor: SqlCursor): Any? {
        when (caseId) {
            0, 1 -> {
                // A null in a required column throws NullPointerException through !!.
                val key = cursor.getString(0)!!
                val decoder = cursor.getString(1)!!
                val update = mapper(key, decoder, cursor.getString(2))
                return update
            }

            2 -> {
                val key = cursor.getString(0)!!
                // Column 1 may be null here, unlike in the other branches.
                val decoder = cursor.getString(1)
                val extra = cursor.getString(2)!!
                val update = mapper(key, decoder, extra)
                return update
            }

            else -> {
                val key = cursor.getString(0)!!
                val decoder = cursor.getString(1)!!
                val update = mapper(key, decoder, cursor.getString(2))
                return update
            }
        }
    }

    override fun invoke(cursor: SqlCursor): Any? {
        return map(cursor)
    }
}
