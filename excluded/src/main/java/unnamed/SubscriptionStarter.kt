/*
 * Starts a purchase for an offer and plan. A logged-in user whose client holds the
 * create-mobile-subscription right on "pmc" purchases at once; otherwise the activity's
 * requireSubscription flow runs, and the purchase happens only in its onSubscribed callback.
 */
package unnamed

import com.telsanex.avengers.subscription.ui.SubscriptionActivity

internal class SubscriptionStarter(
  private val activity: SubscriptionActivity,
  private val source: String,
  private val offerId: String,
  private val planId: String,
  private val campaign: String,
) {
  suspend fun start() {
    if ((activity.userSession() as UserSessionImpl).isLoggedIn()) {
      val session = activity.userSession() as UserSessionImpl
      val hasRight = (session.client as UserClient).rights.hasRights(
        "pmc",
        listOf(SubscriptionKind.CREATE_MOBILE_SUBSCRIPTION),
      )
      if (hasRight) {
        val flags = SubscriptionActivity.DEFAULT_FLAGS
        activity.subscriptionsViewModel.value.purchase(activity, source, offerId, planId, campaign)
        // Returning here stops the requireSubscription path below from starting a second purchase.
        return
      }
    }

    // Reached when the user is not logged in or lacks the right. The fallback does nothing, so a
    // declined subscription just ends start.
    activity.requireSubscription(
      onSubscribed = {
        activity.subscriptionsViewModel.value.purchase(activity, source, offerId, planId, campaign)
      },
      fallback = { }
    )
  }
}
