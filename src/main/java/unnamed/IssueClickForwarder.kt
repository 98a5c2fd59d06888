package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController

import com.telsanex.avengers.kiosk.ui.KioskBrandFragment

/**
 * Forwards issue clicks to the fragment's issue click listener.
 */
internal class IssueClickForwarder(val fragment: KioskBrandFragment) : IssueClickCallback {

  /**
   * Delegates directly to the fragment's current issueClickListener, read at click time.
   */
  override fun onIssueClick(view: View, issue: IssueData) {
    with(fragment) {
      issueClickListener!!.onIssueClick(view, issue)
    }
  }

  /**
   * The subscription header's button: opens the subscription screen, as the kiosk's subscribe
   * button does.
   */
  override fun clicked(view: View, item: Any?) {
    SubscriptionNavigation.openSubscription(fragment.findNavController(), SubscriptionOrigin.MAGAZINE)
    fragment.analyticsTracker!!.trackEvent("magazine", "click", "subscribe_button", null)
  }
}
