/*
 * Single-argument function whose mode, fixed by the constructor used, either binds a record
 * lookup's parameters to a statement or turns a cursor row into a record through the row factory.
 */
package unnamed

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.internal.Lambda

/**
 * Mode 0 binds the query arguments; mode 1 maps a cursor row through the row factory.
 */
class IssueQueryMapper : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField
    val mode: Int
    @JvmField
    val argument: Any?
    @JvmField
    val queries: DatabaseQueries

    constructor(queries: DatabaseQueries) : super(1) {
        val rowFactory = RecordRowFactory
        this.mode = 1
        this.argument = rowFactory
        this.queries = queries
    }

    override fun invoke(o: Any?): Any? {
        val mode = this.mode
        val queries = this.queries
        val argument = this.argument
        return when (mode) {
            0 -> {
                val statement = o as StatementBinder
                val keyAdapter = (queries.adapter as RecordAdapters).keyAdapter as ValueAdapter
                val query = argument as RecordQuery
                // Parameter 0 is the query key encoded by the table's keyAdapter, parameter 1 the
                // raw id.
                statement.bindLong(0, keyAdapter.encode(query.key) as Long?)
                statement.bindLong(1, query.id)
                Unit
            }
            else -> {
                val cursor = o as SqlCursor
                @Suppress("UNCHECKED_CAST")
                val rowFactory = argument as Function3<Any?, Any?, Any?, Any?>
                // Columns 0 and 1 are read as longs and column 2 as text decoded by valueAdapter;
                // a null in any of them throws NullPointerException from !!.
                val first = cursor.getLong(0)!!
                val second = cursor.getLong(1)!!
                val valueAdapter = (queries.adapter as RecordAdapters).valueAdapter as ValueAdapter
                val text = cursor.getString(2)!!
                rowFactory.invoke(first, second, valueAdapter.decode(text))
            }
        }
    }

    /**
     * Binding mode: argument holds the query whose key and id are bound.
     */
    constructor(queries: DatabaseQueries, query: RecordQuery) : super(1) {
        this.mode = 0
        this.queries = queries
        this.argument = query
    }
}
