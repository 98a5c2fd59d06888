package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.telsanex.kiosque.tvgrandeschaines.R

/** Asks before an issue of a kiosk list is deleted; the listener deletes it once confirmed. */
class DeleteDialogHelper(
    private val context: Context,
    val itemToDelete: IssueData,
    private val listener: MagListener,
) {
    var dialog: AlertDialog? = null
        private set

    fun promptWithDialog() {
        dialog = AlertDialog.Builder(context)
            .setMessage(R.string.delete_issue_question)
            .setPositiveButton(R.string.delete_issue_action) { _, _ -> listener.onDeleteMag(itemToDelete) }
            .setNegativeButton(R.string.pmc_cancel, null)
            .show()
    }
}
