package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagFragment
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * The click on an issue of the user's downloaded list (kind 0, [target] a DownloadedMagFragment) or
 * purchased list (kind 2, a PurchasedMagFragment): a downloaded issue asks before it is deleted
 * from the device; a purchased issue that is not downloaded yet starts its download.
 */
class IssueClickHandler(val kind: Int, val target: Any) : ClickListener {

    override fun onIssueClick(view: View, issue: IssueData) {
        if (kind == 0) {
            val fragment = target as DownloadedMagFragment
            fragment.deleteDialog = DeleteDialogHelper(fragment.requireContext(), issue, MagSelectionListener(fragment))
                .also { it.promptWithDialog() }
            return
        }
        val fragment = target as PurchasedMagFragment
        // Only an explicit true counts as downloaded; null goes down the download path.
        if (issue.downloaded == true) {
            fragment.deleteDialogHelper = DeleteDialogHelper(fragment.requireContext(), issue, fragment)
                .also { it.promptWithDialog() }
        } else {
            val viewModel = fragment.viewModel
            viewModel.blissDB.getMagazine(issue.id)?.let { viewModel.issueHelper.downloadIssue(it) }
            val snackbar = Snackbar.make(fragment.binding!!.root, R.string.mag_download_will_start, 0)
            (fragment.requireActivity() as MessageHost).showSnackbar(snackbar, true)
        }
    }
}
