package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telsanex.bliss.billing.InAppHelper
import kotlinx.coroutines.launch

/**
 * The subscription purchase of SubscriptionsViewModel, built by ServiceFactory (id 89) over the
 * app's InAppHelper (id 38). The purchase goes through the store's billing flow; nothing here
 * grants a subscription.
 */
class SubscriptionProvider(private val serviceFactory: ServiceFactory<*>) {
    private val inAppHelper: InAppHelper
        get() = serviceFactory.component.uiProvider.get() as InAppHelper

    /** Acknowledges each purchase the store reports while the purchase screen watches it. */
    suspend fun observeSubscriptionState() {
        inAppHelper.purchasesFlow.collect { purchases ->
            if (purchases.isNotEmpty()) {
                inAppHelper.queryAndAcknowledgePurchases()
            }
        }
    }

    /** Opens the store's billing flow for the subscription [productId]. */
    fun purchase(
        activity: FragmentActivity,
        productId: String,
        prodId: String?,
        eventTrackId: String?,
        offerId: String?,
    ) {
        activity.lifecycleScope.launch {
            inAppHelper.subscribe(activity, productId)
                .onFailure { Logger.error(it) }
        }
    }
}
