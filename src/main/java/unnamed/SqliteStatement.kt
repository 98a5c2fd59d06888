/*
 * Implements SupportSQLiteProgram by routing each bind, clear and close call on kind. Kind 0
 * treats the target as a list of arguments, and any other kind forwards to the wrapped
 * SQLiteProgram. With kind set to 1 here, calls reach the SQLiteProgram.
 */
package unnamed

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteStatement(delegate: SQLiteProgram) : SupportSQLiteProgram {

    @JvmField
    val kind: Int = 1

    /**
     * Typed Any because the list branches cast it to MutableList while the others cast it to
     * SQLiteProgram.
     */
    @JvmField
    val target: Any = delegate

    final override fun bindNull(index: Int) {
        when (kind) {
            0 -> bindArgument(index, null)
            else -> (target as SQLiteProgram).bindNull(index)
        }
    }

    // Stores the value at the 1-based index, growing the list with nulls as needed
    fun bindArgument(index: Int, value: Any?) {
        val position = index - 1
        @Suppress("UNCHECKED_CAST")
        val list = this.target as MutableList<Any?>
        // Example: size 1 and index 4 give position 3, so nulls are appended until the size
        // reaches 4, then slot 3 is set.
        if (position >= list.size) {
            var size = list.size
            if (size <= position) {
                while (true) {
                    list.add(null)
                    if (size == position) {
                        break
                    }
                    size++
                }
            }
        }
        list.set(position, value)
    }

    final override fun close() {
        when (kind) {
            // Close does nothing for the list kind, leaving stored arguments in place.
            0 -> {
            }
            else -> (target as SQLiteProgram).close()
        }
    }

    final override fun bindString(index: Int, value: String) {
        when (kind) {
            0 -> bindArgument(index, value)
            else -> (target as SQLiteProgram).bindString(index, value)
        }
    }

    final override fun bindDouble(index: Int, value: Double) {
        when (kind) {
            0 -> bindArgument(index, value)
            else -> (target as SQLiteProgram).bindDouble(index, value)
        }
    }

    final override fun bindLong(index: Int, value: Long) {
        when (kind) {
            0 -> bindArgument(index, value)
            else -> (target as SQLiteProgram).bindLong(index, value)
        }
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        when (kind) {
            0 -> bindArgument(index, value)
            else -> (target as SQLiteProgram).bindBlob(index, value)
        }
    }

    final override fun clearBindings() {
        when (kind) {
            // The list kind clears by dropping every stored argument.
            0 -> (target as MutableList<*>).clear()
            else -> (target as SQLiteProgram).clearBindings()
        }
    }
}
