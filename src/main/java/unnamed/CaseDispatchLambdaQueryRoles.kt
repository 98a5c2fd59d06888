/*
 * Turns SQLDelight cursor rows into objects and binds query parameters, choosing the work by a
 * case id. mapCursor reads each row's columns by index, decodes some of them with column adapters
 * taken from the context, and passes the values in column order to the row function given as
 * payload. bindStatement writes payload and context values into the statement's slots, counting
 * from 0. Each case casts payload and context to fixed types, so a case id paired with the wrong
 * objects throws a ClassCastException.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement
import java.time.OffsetDateTime
import kotlin.jvm.functions.Function15
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function21
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function7

/**
 * The cursor mappers (kinds 1, 2, 3, 17 and 23) and statement binders (kinds 4, 18 to 22 and 24)
 * of [CaseDispatchLambda], moved out of its mapCursor and bindStatement line for line: no file
 * builds kinds 2, 3, 4, 17 and 18 to 24, and kind 1 only unnamed/PendingLastSeenPageQuery.kt,
 * which nothing calls. Out of the build.
 */
internal object CaseDispatchLambdaQueryRoles {
    /**
     * Returns the row function's result, or null for a case id not listed. A column read with !!
     * must hold a value, otherwise a NullPointerException is thrown before the function runs.
     */
    fun mapCursor(caseId: Int, payload: Any?, context: Any?, cursor: SqlCursor): Any? {
        return when (caseId) {
            // Case 1 needs two values: column 0 as a string and column 1 as a long decoded by
            // longAdapter. For example, the row ("a", 5) calls the function with "a" and
            // longAdapter's decoding of 5.
            1 -> {
                val function = payload as Function2<Any?, Any?, Any?>
                function.invoke(
                    cursor.getString(0)!!,
                    (((context as ContentDatabase).adapters as ColumnAdapters).longAdapter as ColumnAdapter<Any, Any>).decode(cursor.getLong(1)!!)
                )
            }
            // Case 2 passes 15 values. Column 2 is decoded by dateAdapter only when it is not
            // null. Columns 9 and 12 go through decodeNullable with the two optional adapters.
            // Column 3 is decoded by doubleAdapter, while column 13 is passed as the raw double.
            2 -> {
                val function = payload as Function15<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                function.invoke(cursor.getString(0)!!,
                    cursor.getString(1),
                    cursor.getString(2)?.let { (((context as ContentDatabase).adapters as ColumnAdapters).dateAdapter as ColumnAdapter<Any, Any>).decode(it) },
                    (((context as ContentDatabase).adapters as ColumnAdapters).doubleAdapter as ColumnAdapter<Any, Any>).decode(cursor.getDouble(3)!!),
                    cursor.getBoolean(4)!!,
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    decodeNullable(cursor, 9, ((context as ContentDatabase).adapters as ColumnAdapters).optionalAdapter as ColumnAdapter<Any, Any>),
                    cursor.getBoolean(10)!!,
                    cursor.getBoolean(11)!!,
                    decodeNullable(cursor, 12, ((context as ContentDatabase).adapters as ColumnAdapters).secondOptionalAdapter as ColumnAdapter<Any, Any>),
                    cursor.getDouble(13)!!,
                    cursor.getLong(14)!!)
            }
            // Case 3 hands column 2 to decodeNullable with extraAdapter; columns 0 and 1 are
            // passed as read.
            3 -> {
                val function = payload as Function3<Any?, Any?, Any?, Any?>
                function.invoke(
                    cursor.getString(0)!!,
                    cursor.getString(1),
                    decodeNullable(cursor, 2, ((context as ContentDatabase).adapters as ColumnAdapters).extraAdapter as ColumnAdapter<Any, Any>)
                )
            }
            // Case 17 casts the database adapters to TextColumnAdapters instead of ColumnAdapters,
            // so the ContentDatabase passed here must carry that type.
            17 -> {
                val function = payload as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
                // Here column 0 is read with getLong and column 1 with getString, unlike the other cases, and
                // column 6 is forced non-null before the text adapter decodes it.
                function.invoke(
                    cursor.getLong(0)!!,
                    cursor.getString(1)!!,
                    cursor.getString(2),
                    cursor.getString(3),
                    decodeNullable(cursor, 4, ((context as ContentDatabase).adapters as TextColumnAdapters).optionalAdapter as ColumnAdapter<Any, Any>),
                    cursor.getBoolean(5)!!,
                    (((context as ContentDatabase).adapters as TextColumnAdapters).textAdapter as ColumnAdapter<Any, Any>).decode(cursor.getString(6)!!)
                )
            }
          // In case 23, column 11 is decoded by intAdapter only when present, and the result is
          // narrowed to an Int. Column 13 is decoded by listAdapter only when present. Column 8 is
          // the only boolean allowed to be null.
          23 -> {
              val function = payload as Function21<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
              // This case takes its adapters from AdaptedQueries.columnAdapters rather than
              // ContentDatabase.adapters, so the context passed for case 23 must be of that type.
              function.invoke(
                  cursor.getLong(0)!!,
                  cursor.getString(1)!!,
                  cursor.getString(2),
                  cursor.getString(3),
                  cursor.getString(4),
                  cursor.getString(5),
                  cursor.getString(6),
                  cursor.getBoolean(7)!!,
                  cursor.getBoolean(8),
                  cursor.getString(9),
                  cursor.getString(10),
                  cursor.getLong(11)?.let { (((((context as AdaptedQueries).columnAdapters as DateColumnAdapters).intAdapter as ColumnAdapter<Any, Any>).decode(it)) as Number).toInt() },
                  ((((context as AdaptedQueries).columnAdapters as DateColumnAdapters).dateTimeAdapter as ColumnAdapter<Any, Any>).decode(cursor.getString(12)!!)),
                  cursor.getString(13)?.let { (((context as AdaptedQueries).columnAdapters as DateColumnAdapters).listAdapter as ColumnAdapter<Any, Any>).decode(it) },
                  cursor.getString(14),
                  cursor.getString(15),
                  cursor.getString(16),
                  cursor.getString(17),
                  cursor.getString(18),
                  cursor.getString(19),
                  cursor.getBoolean(20)!!)
            }
            else -> null
        }
    }

    /**
     * Slot indexes count from 0 and must follow the order of the placeholders in the query.
     */
    fun bindStatement(caseId: Int, payload: Any?, context: Any?, statement: SqlPreparedStatement) {
        when (caseId) {
            // Case 4 puts the payload in slot 0, then each string of the context collection in the
            // next slot. A collection of 3 fills slots 1 to 3, so the query needs one more
            // placeholder than the collection has items.
            4 -> {
                statement.bindString(0, payload as String?)

                for ((index, string) in (context as Collection<String?>).withIndex()) {
                    statement.bindString(index + 1, string)
                }
            }
            // Cases 18 and 19 bind the same two slots: the key, then the value encoded by
            // longAdapter and cast to Long?.
            18, 19 -> {
                val localHashedLocation = payload as KeyValueQuery
                statement.bindString(0, localHashedLocation.key)
                statement.bindLong(1, (((context as AdaptedQueries).parameterAdapters as LongParameterAdapters).longAdapter as ColumnAdapter<Any, Any>).encode(localHashedLocation.value) as Long?)
            }
            // Case 20 binds the same key and value as cases 18 and 19, then the two range numbers
            // in slots 2 and 3.
            20 -> {
                val articleByIssueIdAndSlugQuery = payload as KeyValueRangeQuery
                statement.bindString(0, articleByIssueIdAndSlugQuery.key)
                statement.bindLong(1, (((context as AdaptedQueries).parameterAdapters as LongParameterAdapters).longAdapter as ColumnAdapter<Any, Any>).encode(articleByIssueIdAndSlugQuery.value) as Long?)
                statement.bindLong(2, articleByIssueIdAndSlugQuery.firstNumber)
                statement.bindLong(3, articleByIssueIdAndSlugQuery.secondNumber)
            }
            // Case 21 binds the same key and value, then the number in slot 2.
            21 -> {
                val issueByIdQuery = payload as KeyValueLimitQuery
                statement.bindString(0, issueByIdQuery.key)
                statement.bindLong(1, (((context as AdaptedQueries).parameterAdapters as LongParameterAdapters).longAdapter as ColumnAdapter<Any, Any>).encode(issueByIdQuery.value) as Long?)
                statement.bindLong(2, issueByIdQuery.number)
            }
            // Case 22 swaps the roles: the payload holds the adapters and the context holds the
            // date. A null date binds null; otherwise dateTimeAdapter's string is bound.
            22 -> statement.bindString(0, (context as OffsetDateTime?)?.let { (((payload as AdaptedQueries).columnAdapters as DateColumnAdapters).dateTimeAdapter as ColumnAdapter<Any, Any>).encode(it) } as String?)
            // Both slots may be bound to null here, because the casts are to nullable types.
            24 -> {
                statement.bindBoolean(0, payload as Boolean?)
                statement.bindString(1, context as String?)
            }
        }
    }
}
