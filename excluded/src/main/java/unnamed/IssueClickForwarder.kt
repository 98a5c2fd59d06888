package unnamed

import android.view.View

import com.telsanex.avengers.kiosk.ui.KioskBrandFragment

/**
 * Forwards issue clicks to the fragment's issue click listener.
 */
internal class IssueClickForwarder(private val fragment: KioskBrandFragment) : IssueClickCallback {

  /**
   * Delegates directly to the fragment's current issueClickListener, read at click time.
   */
  override fun onIssueClick(view: View, issue: IssueData) {
    with(fragment) {
      issueClickListener.onClick(view, issue)
    }
  }
}
