/*
 * Reacts to state updates for the subscription screen, with type choosing the behaviour. Type 0
 * shows the refresh progress indicator on NONE, and hides it and finishes the activity on LOADING.
 * Any other type picks a placement id and presents it. The id comes from the intent extra, or else
 * from the intent data's query parameter, and ACCOUNT becomes UNSUBSCRIBE for active subscribers.
 * A presentation view that loads is passed to the view model, and then the placement fragment is
 * shown.
 */
package unnamed

import androidx.navigation.fragment.NavHostFragment
import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import io.purchasely.ext.Purchasely

class SubscriptionActionHandler(
    val activity: SubscriptionActivity,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (type) {
            // A null state matches neither branch and falls through to else, doing nothing.
            0 -> when (state as PurchaseState?) {
                PurchaseState.NONE -> {
                    val progress =
                        (activity.binding as ActivitySubscriptionBinding).refreshSubscriptionInProgress
                    AdsSdk.show(progress)
                }

                PurchaseState.LOADING -> {
                    val progress =
                        (activity.binding as ActivitySubscriptionBinding).refreshSubscriptionInProgress
                    AdsSdk.hide(progress)
                    activity.finish()
                }

                else -> {}
            }

            else -> {
                val subscription = state as SubscriptionState?
                var placementId = activity.intent?.getStringExtra("placementId")
                // The account placement becomes the unsubscribe flow for subscribed users
                if (placementId == "ACCOUNT") {
                    // A null subscription is not an ActiveSubscription, so the placement stays
                    // "ACCOUNT".
                    placementId = if (subscription is ActiveSubscription) "UNSUBSCRIBE" else "ACCOUNT"
                }
                // Reached only when the extra is absent, because the ACCOUNT rewrite never yields
                // null.
                if (placementId == null) {
                    placementId = activity.intent.data?.getQueryParameter("placementId")
                }

                Logger.debug()
                // With no id from either source, nothing is presented.
                if (placementId != null) {
                    val helper = activity.purchaselyHelper as PlanPurchaseHandler
                    helper.placementId = placementId
                    val view = Purchasely.presentationViewForPlacement(
                        helper.context,
                        placementId,
                        null,
                        null,
                        PresentationCallbacks.onLoaded,
                        IndexedCallback(11, helper),
                    )
                    // A null view leaves the current screen in place.
                    if (view != null) {
                        activity.purchaselyViewModel.setPlacement(view)
                        val fragment = activity.supportFragmentManager
                            .findFragmentById(R.id.subscriptionFragmentContainer) as NavHostFragment
                        fragment.navController.navigate(R.id.placementFragment, null, null)
                    }
                }
            }
        }
    }
}
