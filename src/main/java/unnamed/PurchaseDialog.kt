package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.Job

/** Offers to buy [magazine]; the buy button starts the purchase through the presenter's state manager. */
class PurchaseDialog(
    private val activity: Activity,
    override val magazine: Issue,
    listener: PurchaseDialogListener,
) : PurchaseMagazineDialog {

    override var presenter: Any? = listener

    override var loadJob: Job? = null

    override var dialog: Dialog? = null

    fun show() {
        val shown = MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.buy_magazine)
            .setMessage(magazine.title)
            .setPositiveButton(R.string.buy, null)
            .setOnDismissListener(DialogDismissListener(2, this))
            .show()
        // Set after show() so the click goes to MagazineClickListener, which dismisses the dialog itself.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(MagazineClickListener(this, 0))
        dialog = shown
    }
}
