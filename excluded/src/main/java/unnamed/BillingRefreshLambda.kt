/*
 * Builds a pipeline from the catalog synchronizer's state, the in-app helper's purchase and
 * product flows and the account helper's flowScope. It debounces the result by 500 ms and hands
 * each latest value to ItemsSuspendLambda through collectLatest.
 */
package unnamed

import com.telsanex.bliss.billing.InAppHelper
import kotlinx.coroutines.CoroutineScope

class BillingRefreshLambda(
    val owner: AccountReceiptSender,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val catalogState = owner.catalogSynchronizer.stateFlow
        val inAppHelper: InAppHelper = owner.inAppHelper
        val transform = FlowOperatorLambda(4)
        val purchases = CoroutineLauncher.combine(
            inAppHelper.purchaseFlow, inAppHelper.productFlow, transform
        )
        // Throws ClassCastException if the owner's accountHelper is not a BookmarkSyncManager.
        val accountHelper = owner.accountHelper as BookmarkSyncManager
        val combined = CoroutineLauncher.combine3(catalogState, purchases, accountHelper.flowScope, PurchaseListContinuation(4, null))
        val debounced = CoroutineLauncher.debounce(Flow3(combined, 15), 500L)
        CoroutineLauncher.collectLatest(debounced, ItemsSuspendLambda(owner))
    }
}
