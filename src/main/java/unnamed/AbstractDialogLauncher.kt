package unnamed

import android.content.Context
import android.app.Dialog

/**
 * This class represents a contract to show a dialog
 */
abstract class AbstractDialogLauncher(
    @JvmField val context: Context,
) {
    abstract fun createDialog(context: Context): Dialog?
    @JvmField
    var dialog: Dialog? = null

    /**
     * Each call creates a new dialog and replaces the stored one. If createDialog returns null,
     * nothing is shown.
     */
    fun show() {
        dialog = createDialog(context)
        dialog?.show()
    }
}
