package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import java.util.concurrent.atomic.AtomicBoolean
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement

/**
 * Base class that, depending on the constructor used, holds a database with a shared compiled
 * statement, a context with an inflated view, menu item wrappers or a dialog.
 */
abstract class SqlStatementHolder {

    /**
     * Meaning depends on the constructor: a database or a context.
     */
    var databaseEntry: Any? = null
    /**
     * Meaning depends on the constructor: an in-use flag, an inflated view, a menu item cache or a
     * float array.
     */
    var sql: Any? = null

    /**
     * The shared statement as a [Lazy], the created dialog, or an [IntArray].
     */
    var statement: Any? = null

    /**
     * The shared statement is compiled lazily on first use and guarded by the in-use flag.
     */
    constructor(database: SqlDatabase) {
        databaseEntry = database
        sql = AtomicBoolean(false)
        statement = lazy { compileStatement() }
    }

    constructor(context: Context) {
        this.databaseEntry = context
    }

    constructor(context: Context, layoutId: Int) {
        databaseEntry = context
        sql = LayoutInflater.from(context).inflate(layoutId, null)
    }

    /**
     * Allocates two floats per entry, for example size 3 gives 6 floats and 3 ints.
     */
    constructor(size: Int) {
        sql = FloatArray(size * 2)
        statement = IntArray(size)
    }

    abstract fun onPrepare()
    abstract fun onStart()
    abstract fun onStop()
    abstract fun onDismiss()
    abstract fun onBind(dialogParams: StatementBinder)
    abstract fun onClose()
    abstract fun getSql(): String
    abstract fun createDialog(context: Context): ModalDialog

    /**
     * Get an available statement for this set.  Callers must wait until they
     * are done with the statement and then call [release].
     *
     * @return an available statement
     */
    fun getStatement(): SqlStatement {
        (databaseEntry as SqlDatabase).ensureOpen()
        // The first caller takes the shared statement; concurrent callers get a freshly compiled
        // one instead of waiting.
        return if ((sql as AtomicBoolean).compareAndSet(false, true)) {
            (statement as Lazy<*>).value as SqlStatement
        } else compileStatement()
    }

    /**
     * Compiles a new statement for [getSql].
     *
     * @return the compiled statement
     */
    fun compileStatement(): SqlStatement {
        // Each call opens a new connection from the driver and prepares the SQL on it.
        val sql = getSql()
        val database = databaseEntry as SqlDatabase
        database.ensureOpen()
        database.checkNotClosed()
        val driver = database.driver()
        val connection = driver.openConnection()
        return connection.prepare(sql)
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
     * Drops the held statement or dialog.
     */
    open fun reset() {
        statement = null
    }

    /**
     * Release the statement acquired in [getStatement].  The statement
     * must not be reused after making this call.
     *
     * @param statement the statement to release
     */
    fun release(statement: SqlStatement) {
        // Only returning the shared statement frees the flag; separately compiled statements are
        // not tracked.
        if (statement === (this.statement as Lazy<*>).value) {
            (sql as AtomicBoolean).set(false)
        }
    }

    fun show() {
        // The dialog is created once and reused on later calls.
        if ((statement as ModalDialog?) == null) {
            statement = createDialog(databaseEntry as Context).apply {
                setOnDismissListener(DialogDismissListener(0, this@SqlStatementHolder))
                setOnCancelListener(DialogCancelListener(1, this@SqlStatementHolder))
            }
        }
        (statement as ModalDialog?)?.show()
    }
}
