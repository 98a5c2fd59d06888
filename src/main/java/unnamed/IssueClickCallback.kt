package unnamed

import android.view.View

/** What the kiosk sections tell their host: an issue cover was tapped, or a section's button. */
interface IssueClickCallback : ClickListener {
    override fun onIssueClick(view: View, issue: IssueData)

    fun clicked(view: View, item: Any?)
}
