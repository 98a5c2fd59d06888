package unnamed

import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import java.util.concurrent.CancellationException

/**
 * The two answers of the purchase choice that CreateSubscriptionCoroutine shows when the account
 * may not buy the plan: kind 5 signs in through the screen's requireSubscription, kind 6 gives up
 * and tells the paywall that no purchase was made.
 */
class PurchaseAction(private val kind: Int, private val handler: PlanPurchaseHandler) : () -> Unit {
    override fun invoke() {
        if (kind == 5) {
            (handler.planListener as? SubscriptionActivity)?.requireSubscription()
        } else {
            handler.onResult(Result.failure<Any?>(CancellationException("No purchase")))
        }
    }
}
