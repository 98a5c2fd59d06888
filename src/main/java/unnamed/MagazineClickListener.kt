package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.telsanex.avengers.kiosk.ui.MagFragment
import com.telsanex.bliss.ui.magazine.IssueStateManager
import kotlinx.coroutines.launch

/**
 * Click handler of the purchase dialog: kind 0 starts the purchase of the magazine, then
 * dismisses the dialog. (The other kinds, which refresh the issues, stand in
 * MagazineClickListenerRefreshRole, out of the build: no file builds them.)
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
                        manager.stateEvents.postValue(IssueStateEvent(issue, 8))
                    }
                    // The presenter must be a MagFragment, else the cast throws.
                    val activity = fragment.requireActivity()
                    // The store's billing flow for the issue's product; a one-time product has no offer.
                    activity.lifecycleScope.launch {
                        fragment.purchaseHelper.launchPurchase(activity, (magazine as Magazine).storeProductId.orEmpty(), BillingClient.ProductType.INAPP, "")
                    }
                }
                owner.dialog?.dismiss()
            }
        }
    }
}
