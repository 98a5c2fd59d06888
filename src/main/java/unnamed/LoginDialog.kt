/*
 * Builds and shows an AlertDialog for an activity, keeping the last created dialog so its showing
 * state can be read and it can be dismissed.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding

/** The main screen's login proposal; MainActivityImpl only re-shows it after a configuration change. */
class LoginDialog(private val activity: Activity) {
    var listener: ActivityLauncherProvider? = null
    var binding: ViewBinding? = null
    var dialog: Dialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show() {
        // Each call creates a new dialog and replaces the stored one.
        val created = AlertDialog.Builder(activity)
            .setOnCancelListener(CancelListener(3, this))
            .setOnDismissListener(DialogDismissListener(3, this))
            .create()
        dialog = created
        created.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
