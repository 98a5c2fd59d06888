/*
 * Handles a delete request for a downloaded issue by running the delete action in a coroutine tied
 * to the fragment's view lifecycle.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import kotlinx.coroutines.launch

class MagSelectionListener(val fragment: DownloadedMagFragment): MagListener{

    override fun onDeleteMag(mag: IssueData) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // The coroutine in the view's lifecycleScope is cancelled when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            DeleteDownloadedIssueAction(fragment, mag)()
        }

    }

}
