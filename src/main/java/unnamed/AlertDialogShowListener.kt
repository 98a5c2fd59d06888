/*
 * Once the dialog is shown, hooks its positive button so that taps run the owner's validation and
 * submit step.
 */
package unnamed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class AlertDialogShowListener(private val alertDialog: AlertDialog, private val owner: PasswordChangeDialog) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        if (alertDialog.isShowing) {
            // getButton only returns a button after show, and replacing its listener skips the
            // default auto-dismiss.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { owner.validateAndSubmit() }
        }
    }
}
