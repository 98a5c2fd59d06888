package unnamed

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Exposes an Android SQLiteStatement as a SupportSQLiteStatement by forwarding each execute and
 * simple-query call unchanged to it. The base class is given the same statement.
 */
class SqliteStatementWrapper(
    private val delegate: SQLiteStatement,
) : SqliteStatementBase(delegate), SupportSQLiteStatement {
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()

    override fun executeInsert(): Long = delegate.executeInsert()

    override fun execute() = delegate.execute()

    override fun simpleQueryForLong(): Long = delegate.simpleQueryForLong()

    override fun simpleQueryForString(): String? = delegate.simpleQueryForString()
}
