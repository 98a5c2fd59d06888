package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.app.Dialog

/**
 * Base class that, depending on the constructor used, holds a context with an inflated view and the
 * dialog it creates, or a context, or arrays. Its shared statement and menu wrapper roles stand in
 * SqlStatementHolderRoles.kt, out of the build.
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

    abstract fun createDialog(context: Context): Dialog

    /**
     * Drops the held statement or dialog.
     */
    open fun reset() {
        statement = null
    }

    fun show() {
        // The dialog is created once and reused on later calls.
        if ((statement as Dialog?) == null) {
            statement = createDialog(databaseEntry as Context).apply {
                setOnDismissListener(DialogDismissListener(0, this@SqlStatementHolder))
                setOnCancelListener(CancelListener(1, this@SqlStatementHolder))
            }
        }
        (statement as Dialog?)?.show()
    }
}
