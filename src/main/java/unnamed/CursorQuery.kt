/*
 * Packs many small query callbacks into one function type keyed by id. Some ids read column 0 of a
 * cursor as a boolean, long or string. Others report which table names a query watches. invoke
 * dispatches on the id and casts its argument to a cursor or to a name-emitting callback to match.
 * The companion holds one shared instance for each id from 0 to 29, and callers pass these rather
 * than building new ones.
 */
package unnamed

import app.cash.sqldelight.db.SqlCursor

/**
 * Row mappers and table-change notifiers sharing one class, selected by [id].
 */
class CursorQuery(val id: Int) : (Any?) -> Any {

    fun readBoolean(cursor: SqlCursor): Boolean {
        // The double-bang throws NullPointerException when column 0 is SQL NULL.
        return cursor.getBoolean(0)!!
    }

    /**
     * Id 28 reaches the else branch and reports issue. Ids 1, 7, 13, 23, 26 and 29 would land
     * there too, but invoke never routes them here.
     */
    fun emitTableNames(emit: (String) -> Unit) {
        when (id) {
            0, 2, 3, 4, 5 ->
                emit("article")

            6, 8, 9, 10, 11 ->
                emit("brand")

            12, 14, 15, 16 ->
                emit("category")

            17, 18 ->
                emit("issueData")

            19, 20, 21 ->
                emit("issuePage")

            22, 27 ->
                emit("issue")

            24, 25 -> {
                // Ids 24 and 25 depend on three tables, so each of the three is reported.
                emit("article")
                emit("issue")
                emit("issueData")
            }

            else -> emit("issue")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        return when (id) {
            1, 7, 13, 26 -> readBoolean(arg as SqlCursor)

            23 -> (arg as SqlCursor).getLong(0)!!

            // Here the argument is a callback taking table names, not a cursor. Unit is returned
            // to satisfy the Any result type.
            0, 2, 3, 4, 5, 6, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18, 19, 20, 21, 22, 24, 25, 27, 28 -> {
                emitTableNames(arg as (String) -> Unit)
                Unit
            }

            else -> (arg as SqlCursor).getString(0)!!
        }
    }

    companion object {
        @JvmField
        val articleQuery0 = CursorQuery(0)

        @JvmField
        val booleanQuery1 = CursorQuery(1)

        @JvmField
        val articleQuery2 = CursorQuery(2)

        @JvmField
        val articleQuery3 = CursorQuery(3)

        @JvmField
        val articleQuery4 = CursorQuery(4)

        @JvmField
        val articleQuery5 = CursorQuery(5)

        @JvmField
        val brandQuery6 = CursorQuery(6)

        @JvmField
        val booleanQuery7 = CursorQuery(7)

        @JvmField
        val brandQuery8 = CursorQuery(8)

        @JvmField
        val brandQuery9 = CursorQuery(9)

        @JvmField
        val brandQuery10 = CursorQuery(10)

        @JvmField
        val brandQuery11 = CursorQuery(11)

        @JvmField
        val categoryQuery12 = CursorQuery(12)

        @JvmField
        val booleanQuery13 = CursorQuery(13)

        @JvmField
        val categoryQuery14 = CursorQuery(14)

        @JvmField
        val categoryQuery15 = CursorQuery(15)

        @JvmField
        val categoryQuery16 = CursorQuery(16)

        @JvmField
        val issueDataQuery17 = CursorQuery(17)

        @JvmField
        val issueDataQuery18 = CursorQuery(18)

        @JvmField
        val issuePageQuery19 = CursorQuery(19)

        @JvmField
        val issuePageQuery20 = CursorQuery(20)

        @JvmField
        val issuePageQuery21 = CursorQuery(21)

        @JvmField
        val issueQuery22 = CursorQuery(22)

        @JvmField
        val longQuery23 = CursorQuery(23)

        @JvmField
        val articleIssueQuery24 = CursorQuery(24)

        @JvmField
        val articleIssueQuery25 = CursorQuery(25)

        @JvmField
        val booleanQuery26 = CursorQuery(26)

        @JvmField
        val issueQuery27 = CursorQuery(27)

        @JvmField
        val issueQuery28 = CursorQuery(28)

        @JvmField
        val stringQuery29 = CursorQuery(29)
    }
}
