/*
 * Asks the in-app helper to switch the subscription to the given offer name and sku, then reports
 * the outcome. On failure it emits OfferNotFound and records nothing. On success it tracks an
 * analytics action and appends a PurchaseRecord.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

class PurchaseOfferTask(
    val viewModel: SubscriptionProvider,
    val activity: FragmentActivity,
    val offerName: String,
    val sku: String,
    val offer: BrandLabels?,
    val tier: String,
    val source: String?,
) {

    suspend fun run() {
        val result = viewModel.inAppHelper.changeSubscription(activity, offerName, sku)

        if (result.isFailure) {
            viewModel.eventFlow.emit(OfferNotFound)
        } else {
            // With an offer, its labels are tracked as given. Without one, a shop event is built,
            // labelled offerName_tier, such as "gold_monthly".
            if (offer != null) {
                viewModel.appScope.track(
                    ReaderAction(offer)
                )
            } else {
                viewModel.appScope.track(
                    ReaderAction(
                        AnalyticsEvent(
                            "shop",
                            "select_subscription",
                            "${offerName}_$tier"
                        ),
                        ReaderTrackerFactory("select_subscription", "${offerName}_$tier"),
                        null
                    )
                )
            }

            viewModel.purchases.add(PurchaseRecord(offerName, tier, offer, source))
        }
    }
}
