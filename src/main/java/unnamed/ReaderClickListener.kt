/*
 * Handles clicks and touches in the reader. The action code given at construction picks what a
 * click does: it tracks one of two reader actions, shows a popup, toggles the issue bookmark, or
 * shows the table of contents. Touches on a progress bar move the pager to the page under the
 * finger.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import com.google.android.material.progressindicator.LinearProgressIndicator
import androidx.lifecycle.lifecycleScope
import com.telsanex.bliss.ui.reader.ReaderActivity
import kotlinx.coroutines.launch

class ReaderClickListener(private val activity: ReaderActivity, private val action: Int) : View.OnClickListener,
    View.OnTouchListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // With no current pager value, the click does nothing.
                val mag = activity.readerViewModel.pagerState.value ?: return
                activity.appScope.track(ReaderAction(mag, 9))
            }

            1 -> {
                val mag = activity.readerViewModel.pagerState.value ?: return
                activity.appScope.track(ReaderAction(mag, 11))
            }

            2 -> {
                ReaderPopup(activity, 80).show()
            }

            3 -> {
                val mag = activity.readerViewModel.pagerState.value ?: return
                activity.toggleIssueBookmark(mag)
            }

            else -> {
                // Any other action code shows the table of contents once its list is known.
                activity.readerViewModel.events.observeOnce(activity, { true }, ResultConsumer(3, activity)::onChanged)
            }
        }
    }

    // Action 5: a touch along the page progress bar opens the page at that point.
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val bar = v as LinearProgressIndicator
        // Skipping these cases avoids dividing by zero and calling coerceIn(0, -1), which would
        // throw.
        if (!bar.isEnabled || bar.width == 0 || bar.max == 0) return false
        // With width 400 and max 20, x = 210 gives 10.5, truncated to page 10; x = 400 gives 20,
        // coerced to the last page, 19.
        val page = (event.x / bar.width * bar.max).toInt().coerceIn(0, bar.max - 1)
        (activity.binding as PagerBinding).readerViewPager.setCurrentItem(page, false)
        return true
    }
}
