/*
 * Queries the billing client for purchases of the "subs" product type and returns the query's
 * result. The client is read from the helper's billingClient value when the first pass runs. If
 * queryPurchases suspends, label 1 sends the resumption to the first branch, which rethrows a
 * failure and otherwise returns the delivered outcome unchanged. Any other nonzero label is an
 * error, and create and invoke build a fresh instance for each call.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.telsanex.bliss.billing.InAppHelper
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.ResultChecks as ResultUtils
import unnamed.Cont as Continuation

class SubscriptionQueryCoroutine(
    @JvmField val helper: InAppHelper,
    continuation: Continuation?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        return SubscriptionQueryCoroutine(helper, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation) as SubscriptionQueryCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome = result
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(outcome)
        } else {
            ResultUtils.throwOnFailure(outcome)
            val client = helper.billingClient.value as BillingClient
            val builder = QueryPurchasesParams.newBuilder()
            builder.setProductType("subs")
            val params = builder.build()
            label = 1
            outcome = PurchaseQueries.queryPurchases(client, params, this)
            // When the call does not suspend, its result is returned in this same pass.
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
