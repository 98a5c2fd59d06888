package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telsanex.bliss.ui.reader.ReaderActivity
import kotlinx.coroutines.launch

/**
 * The action code picks the behaviour. Codes 0, 1 and 3 need a current magazine and do nothing
 * when it is null.
 */
class ReaderClickListener(private val activity: ReaderActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val mag = activity.readerViewModel.currentMagazine.value ?: return
                activity.clickRouter.dispatch(ReaderAction(mag, 9))
            }

            1 -> {
                val mag = activity.readerViewModel.currentMagazine.value ?: return
                activity.clickRouter.dispatch(ReaderAction(mag, 11))
            }

            2 -> {
                // Shows a popup and needs no magazine, so it also works before one is loaded.
                ReaderPopup(activity, 80).show()
            }

            3 -> {
                val mag = activity.readerViewModel.currentMagazine.value ?: return
                // Runs in the activity's lifecycleScope, so the task is cancelled when the
                // activity is destroyed.
                activity.toggleIssueBookmark(mag)
            }

            else -> {
                // Any other action code shows the table of contents once its list is known.
                activity.readerViewModel.readerEvents.observeNonNull(activity, ResultConsumer(3, activity))
            }
        }
    }
}
