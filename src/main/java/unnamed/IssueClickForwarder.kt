package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController

import com.telsanex.avengers.kiosk.ui.KioskBrandFragment
import com.telsanex.bliss.ui.all.AllMags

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
   * A brand section's "Voir tout" (its BrandData) opens all the issues of its title; the
   * subscription header's button (no item) opens the subscription screen, as the kiosk's subscribe
   * button does.
   */
  override fun clicked(view: View, item: Any?) {
    if (item is BrandData) {
      CommonExtensions.navigateToAllMags(fragment.findNavController(), AllMags.Target.Brand, item.title, item.titleId)
      return
    }
    SubscriptionNavigation.openSubscription(fragment.findNavController(), SubscriptionOrigin.MAGAZINE)
    fragment.analyticsTracker!!.trackEvent("magazine", "click", "subscribe_button", null)
  }
}
