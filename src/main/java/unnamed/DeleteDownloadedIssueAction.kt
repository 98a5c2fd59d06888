package unnamed

import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import com.google.android.material.snackbar.Snackbar
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Deletes the downloaded [issue] and shows a confirmation snackbar.
 */
class DeleteDownloadedIssueAction(
    private val fragment: DownloadedMagFragment,
    private val issue: IssueData,
) {
    suspend operator fun invoke() {
        // The snackbar is shown only after delete returns; if delete throws, none is shown.
        fragment.viewModel.issueHelper.delete(issue)
        val activity = fragment.requireActivity()
        val snackbar = Snackbar.make(
            (fragment.binding!! as FragmentListBinding).coordinatorLayout,
            R.string.delete_downloaded_issue_confirmed,
            0
        )
        // The main screen shows it above its bottom navigation.
        (activity as MessageHost).showSnackbar(snackbar, true)
    }
}
