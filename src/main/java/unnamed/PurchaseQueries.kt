package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The billing query for the hand-written coroutine state machines, which hand in their own
 * continuation: returns COROUTINE_SUSPENDED while the query runs, else its PurchasesResult.
 */
object PurchaseQueries {
    @JvmStatic
    fun queryPurchases(client: BillingClient, params: QueryPurchasesParams, continuation: Continuation<*>): Any? {
        val body: suspend () -> PurchasesResult = { client.queryPurchasesAsync(params) }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<PurchasesResult>)
    }
}
