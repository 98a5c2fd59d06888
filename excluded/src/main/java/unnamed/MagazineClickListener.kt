package unnamed

import android.view.View
import com.telsanex.avengers.kiosk.ui.MagFragment
import com.telsanex.bliss.ui.magazine.IssueStateManager

/**
 * Click handler of the purchase dialog: kind 0 starts the purchase of the magazine, any other
 * kind refreshes the issues. Both dismiss the dialog afterwards.
 */
class MagazineClickListener(
    private val owner: PurchaseMagazineDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // With no presenter nothing is purchased, yet the dialog is still dismissed.
                owner.presenter?.let { presenter ->
                    val fragment = presenter as MagFragment
                    val magazine = owner.magazine
                    val manager: IssueStateManager = fragment.magazineStateManager
                    manager.issue?.let { issue ->
                        manager.stateEvents.post(IssueStateEvent(issue, 8))
                    }
                    // The presenter must be a MagFragment, else the cast throws.
                    fragment.purchaseHelper.purchase(fragment.requireActivity(), magazine)
                }
                owner.dialog?.dismiss()
            }
            else -> {
                owner.presenter?.let {
                    (it as MagFragment).refreshIssues()
                }
                owner.dialog?.dismiss()
            }
        }
    }
}
