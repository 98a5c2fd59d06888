package unnamed

import android.view.View

/** Told when an issue of a kiosk list is tapped. */
interface ClickListener {
    fun onIssueClick(view: View, issue: IssueData)
}
