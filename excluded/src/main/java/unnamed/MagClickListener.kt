/*
 * Click handler whose behaviour is chosen by a fixed action code. Code 0 toggles the current issue
 * between saved and removed, tracks the matching event and notifies the state manager. Code 1 runs
 * the fragment's issue action in its lifecycle scope. Code 2 opens the reader. Any other code
 * either starts a purchase or opens the reader, depending on the issue state held by the view
 * model.
 */
package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telsanex.avengers.kiosk.ui.MagFragment
import kotlinx.coroutines.launch

internal class MagClickListener(private val fragment: MagFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val manager = fragment.issueStateManager()
                val issue = manager.issue
                // The new flag is the inverse of the issue's saved flag. With no issue it becomes
                // true.
                val saved = !(issue?.isSaved ?: false)
                if (issue != null) {
                    if (saved) {
                        manager.issueHelper.save(issue)
                    } else {
                        manager.issueHelper.remove(issue)
                    }
                }
                // Stored even when there is no issue, though nothing is saved or removed in that
                // case.
                manager.saved = saved
                val tracker = manager.tracker
                if (saved) {
                    manager.issue?.let { tracker.track(IssueEvent(it, 6)) }
                    manager.onSaved()
                } else {
                    manager.issue?.let { tracker.track(IssueEvent(it, 12)) }
                    manager.onRemoved()
                    // Only the removal path refreshes; saving just calls onSaved.
                    manager.refresh()
                }
            }
            1 -> {
                fragment.lifecycleScope.launch { fragment.onIssueActionClick() }
            }

            2 -> {
                // Fails with NullPointerException if the click delivers a null view.
                fragment.openReader(view!!)
            }

            else -> {
                // A null state does nothing. A paid issue that is not yet bought goes to purchase
                // when it has a product id, or to the purchase dialog when it does not. Every
                // other issue opens the reader.
                val state = fragment.viewModel().issueState.value as IssueState?
                if (state != null) {
                    val issue = state.issue
                    if (!issue.isFree && !state.isPurchased) {
                        if (!issue.productId.isNullOrEmpty()) {
                            fragment.purchaseIssue(issue)
                        } else {
                            fragment.showPurchaseDialog()
                        }
                    } else {
                        fragment.openReader(view!!)
                    }
                }
            }

        }
    }

}
