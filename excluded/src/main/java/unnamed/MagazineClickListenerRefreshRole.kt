package unnamed

import com.telsanex.avengers.kiosk.ui.MagFragment

/**
 * MagazineClickListener's kinds other than 0, moved out of it line for line: they refresh the
 * issues of the screen that opened the dialog, then dismiss it. No file builds a
 * MagazineClickListener with another kind (PurchaseDialog builds kind 0), and MagFragment has no
 * refreshIssues. Out of the build.
 */
internal object MagazineClickListenerRefreshRole {
    fun onClick(owner: PurchaseMagazineDialog) {
                owner.presenter?.let {
                    (it as MagFragment).refreshIssues()
                }
                owner.dialog?.dismiss()
    }
}
