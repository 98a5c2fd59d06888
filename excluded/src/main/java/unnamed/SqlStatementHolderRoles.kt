package unnamed

import android.content.Context
import android.view.MenuItem
import java.util.concurrent.atomic.AtomicBoolean
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The roles of [SqlStatementHolder] moved out of it line for line: a copy of Room's shared compiled
 * statement (the database constructor, with its statement hooks) and of AppCompat's menu item
 * wrapper cache. No file builds either; PasswordChangeDialog builds only the dialog role. Out of
 * the build.
 */
abstract class SqlStatementHolderRoles : SqlStatementHolder {

    /**
     * The shared statement is compiled lazily on first use and guarded by the in-use flag.
     */
    constructor(database: SqlDatabase) {
        databaseEntry = database
        sql = AtomicBoolean(false)
        statement = lazy { compileStatement() }
    }

    abstract fun onPrepare()
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onDismiss()
    abstract fun onBind(dialogParams: StatementBinder)
    abstract fun onClose()
    abstract fun getSql(): String

    /**
     * Get an available statement for this set.  Callers must wait until they
     * are done with the statement and then call [release].
     *
     * @return an available statement
     */
    fun getStatement(): SupportSQLiteStatement {
        (databaseEntry as SqlDatabase).ensureOpen()
        // The first caller takes the shared statement; concurrent callers get a freshly compiled
        // one instead of waiting.
        return if ((sql as AtomicBoolean).compareAndSet(false, true)) {
            (statement as Lazy<*>).value as SupportSQLiteStatement
        } else compileStatement()
    }

    /**
     * Compiles a new statement for [getSql].
     *
     * @return the compiled statement
     */
    fun compileStatement(): SupportSQLiteStatement {
        // Each call prepares the SQL on the database's own connection, which stays open.
        val sql = getSql()
        val database = databaseEntry as SqlDatabase
        database.ensureOpen()
        database.checkNotClosed()
        return database.compileStatement(sql)
    }

    /**
     * Wraps support menu items once and reuses the wrapper, so the same item always returns the
     * same wrapper.
     */
    fun getMenuItemWrapper(item: MenuItem): MenuItem {
        return if (item is SupportMenuItem) {
            if ((sql as MenuItemCache?) == null) {
                sql = MenuItemCache()
            }
            val mWrappedObjects = sql as MenuItemCache
            var wrapper = mWrappedObjects.getOrDefault(item, null) as MenuItem?
            if (wrapper == null) {
                wrapper = MenuItemWrapper(databaseEntry as Context, item)
                mWrappedObjects.put(item, wrapper)
            }
            wrapper
        } else {
            item
        }
    }

    /**
     * Release the statement acquired in [getStatement].  The statement
     * must not be reused after making this call.
     *
     * @param statement the statement to release
     */
    fun release(statement: SupportSQLiteStatement) {
        // Only returning the shared statement frees the flag; separately compiled statements are
        // not tracked.
        if (statement === (this.statement as Lazy<*>).value) {
            (sql as AtomicBoolean).set(false)
        }
    }

}
