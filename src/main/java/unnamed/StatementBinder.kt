/*
 * A function object whose kind selects one of three jobs. Kind 0 inserts a collection into a list.
 * Kinds 1 to 4 bind the value to a SQLite statement parameter. Any other kind stores a Color in
 * the value map. The two public constructors set kind 0 or take the kind explicitly.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import java.io.Serializable
import androidx.sqlite.db.SupportSQLiteStatement

class StatementBinder private constructor(
    val kind: Int,
    val index: Int,
    val value: Any?
) : AbstractLambda(1), Function1<Any?, Any?> {

    fun bindValue(statement: SupportSQLiteStatement) {
        // SQLite parameters are 1-based while index is 0-based, so index 0 binds the first
        // placeholder.
        val idx = index + 1
        when (kind) {
            1 -> {
                val boolVal = value as Boolean?
                if (boolVal == null) {
                    statement.bindNull(idx)
                } else {
                    // Booleans are stored as integers, true as 1 and false as 0.
                    statement.bindLong(idx, if (boolVal) 1L else 0L)
                }
            }

            2 -> {
                val doubleVal = value as Double?
                if (doubleVal == null) {
                    statement.bindNull(idx)
                } else {
                    statement.bindDouble(idx, doubleVal)
                }
            }

            3 -> {
                val longVal = value as Long?
                if (longVal == null) {
                    statement.bindNull(idx)
                } else {
                    statement.bindLong(idx, longVal)
                }
            }

            else -> {
                // Kind 4, or any kind not listed above, binds a string.
                val strVal = value as String?
                if (strVal == null) {
                    statement.bindNull(idx)
                } else {
                    statement.bindString(idx, strVal)
                }
            }
        }
    }

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Inserts the collection at index, shifting later elements right, and returns addAll's
            // Boolean result.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = input as MutableList<Any?>
                @Suppress("UNCHECKED_CAST")
                list.addAll(index, value as Collection<Any?>)
            }

            1, 2, 3, 4 -> {
                bindValue(input as SupportSQLiteStatement)
            }

            else -> {
                // The number's Int value shifted into the upper 32 bits becomes the Color's packed
                // value, for example 5 gives 5 shl 32, stored under index.
                val key = (input as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val map = value as HashMap<Any, Any>
                map[index] = Color((key.toLong() shl 32).toULong())
                Unit
            }
        }
    }

    /**
     * Builds a kind-0 binder that inserts value into a list at index.
     */
    constructor(index: Int, value: Collection<*>?) : this(0, index, value)

    /**
     * Takes the value first, then index, then kind, which differs from the primary constructor's
     * order.
     */
    constructor(value: Serializable?, index: Int, kind: Int) : this(kind, index, value)
}
