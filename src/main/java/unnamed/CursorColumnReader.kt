/*
 * Static helpers: name and value lookups for enum ordinals, several of which treat 0 as null,
 * string concatenation through StringBuilder, checks that throw on impossible values, and cursor
 * reads decoded through column adapters. Nothing holds state beyond the empty int array.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlCursor

import kotlin.coroutines.CoroutineContext

abstract class CursorColumnReader {

    companion object {
        @JvmField
        val EMPTY_INT_ARRAY = IntArray(0)

        /** The check of a value whose type has no instance: anything but null throws. */
        @JvmStatic
        fun requireNull(value: Any?) {
            if (value != null) throw ClassCastException()
        }

        @JvmStatic
        fun getZeroBasedPosition(position: Int): Int {
            // 0 is treated as a null ordinal and throws; otherwise the 1-based value is shifted
            // down, so 3 gives 2.
            if (position == 0) {
                throw NullPointerException()
            }
            return position.minus(1)
        }

        @JvmStatic
        fun adFormatName(value: Int): String {
            // Values other than 1 to 3, including 0, return the text "null" instead of throwing.
            return when (value) {
                1 -> "DISPLAY"
                2 -> "INTERSTITIAL"
                3 -> "VIDEO"
                else -> "null"
            }
        }

        @JvmStatic
        fun errorTypeName(value: Int): String {
            // Unknown values, 0 included, return the text "null".
            return when (value) {
                1 -> ""
                2 -> "TRANSIENT_ERROR"
                3 -> "FATAL_ERROR"
                4 -> "INVALID_PAYLOAD"
                else -> "null"
            }
        }

        @JvmStatic
        fun latchValueOf(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            if (name == "") {
                return 1
            }
            if (name == "") {
                return 2
            }
            if (name == "") {
                return 3
            }
            // Matching is exact and case-sensitive: "SHIFT" gives 4, "NONE" gives 5, and any other
            // unmatched name throws IllegalArgumentException naming it.
            if (name == "SHIFT") {
                return 4
            }
            if (name != "NONE") {
                throw IllegalArgumentException("No enum constant com.google.zxing.oned.Code128Writer.MinimalEncoder.Latch." + name)
            }
            return 5
        }

        @JvmStatic
        fun compactionValueOf(name: String?): Int {
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            // Exact, case-sensitive match: AUTO 1, TEXT 2, BYTE 3, NUMERIC 4; "auto" or any other
            // name throws IllegalArgumentException.
            if (name == "AUTO") {
                return 1
            }
            if (name == "TEXT") {
                return 2
            }
            if (name == "BYTE") {
                return 3
            }
            if (name != "NUMERIC") {
                throw IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction." + name)
            }
            return 4
        }

        @JvmStatic
        fun copyOfPrefix(newLength: Int): IntArray {
            val newArray = IntArray(newLength)
            // The source is the empty array, so minOf gives 0 and nothing is copied:
            // copyOfPrefix(3) returns three zeros, and a negative length throws from IntArray.
            System.arraycopy(EMPTY_INT_ARRAY, 0, newArray, 0, minOf(EMPTY_INT_ARRAY.size, newLength))
            return newArray
        }

        @JvmStatic
        fun ordinalEquals(value: Int, other: Int): Boolean {
            // 0 stands for a null ordinal and throws before the comparison.
            if (value == 0) {
                throw NullPointerException()
            }
            return value == other
        }

        @JvmStatic
        fun isOneOrTwo(value: Int): Boolean {
            // 1 and 2 are true, 3 and 4 false; any other value, 0 included, throws
            // NullPointerException.
            return when (value) {
                1, 2 -> true
                3 -> false
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun isOneOrThree(value: Int): Boolean {
            // 1 and 3 are true, 2 and 4 false; anything else throws.
            return when (value) {
                1 -> true
                2 -> false
                3 -> true
                4 -> false
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun decodeLong(cursor: SqlCursor, index: Int, adapter: ValueAdapter): Any? {
            // A NULL column throws from !! before the adapter sees it.
            val value = cursor.getLong(index)!!
            return adapter.decode(value)
        }

        /** Reads an INTEGER column through its table's adapter, typed. */
        @JvmStatic
        fun <T : Any> readAdaptedColumn(cursor: SqlCursor, index: Int, adapter: ColumnAdapter<T, Long>): T {
            // As in decodeLong, a NULL column throws NullPointerException.
            return adapter.decode(cursor.getLong(index)!!)
        }

        @JvmStatic
        fun concatWithLong(prefix: String, value: Long, suffix: String?): String {
            // StringBuilder appends a null suffix as the text "null": ("id=", 5, null) gives
            // "id=5null"; concatTwo, concatThree and builderOfThree behave the same way.
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun concatTwo(first: String, second: String?): String {
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun concatThree(first: String, second: String?, third: String?): String {
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun appendIntChar(builder: StringBuilder, value: Int, c: Char): String {
            // The caller's builder is changed and its whole content returned: "x=" with 4 and ';'
            // yields "x=4;", and the builder keeps it.
            builder.append(value)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendBooleanString(builder: StringBuilder, value: Boolean, suffix: String?): String {
            // Same as appendIntChar: true is appended as "true" and the full content is returned.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }

        @JvmStatic
        fun builderOfThree(first: String, second: String?, third: String?): StringBuilder {
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun requireNonZero(value: Int, message: String?) {
            if (value == 0) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun throwCast(value: Any?) {
            // Throws for every argument, null included.
            throw ClassCastException()
        }

        @JvmStatic
        fun throwCastIfElementPresent(element: CoroutineContext.Element?) {
            // Only a null element passes.
            if (element != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun throwCastIfNotNull(value: Any?) {
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun logLevelName(level: Int): String {
            // Order here is FATAL, ERROR, INFO, WARN, DEBUG; values outside 1 to 5 throw
            // NullPointerException.
            return when (level) {
                1 -> "FATAL"
                2 -> "ERROR"
                3 -> "INFO"
                4 -> "WARN"
                5 -> "DEBUG"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun logTypeName(type: Int): String {
            return when (type) {
                // Values other than 1 and 2 throw NullPointerException.
                1 -> "EXCEPTION"
                2 -> "LOG"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun statusName(status: Int): String {
            // 4 gives "NONE"; anything outside 1 to 4 throws NullPointerException.
            return when (status) {
                1 -> ""
                2 -> ""
                3 -> ""
                4 -> "NONE"
                else -> throw NullPointerException()
            }
        }
    }
}
