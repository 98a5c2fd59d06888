/*
 * Handles purchase updates from the Play Billing client. It logs each update, then passes OK
 * results that carry purchases to a processing coroutine that runs in the background.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.telsanex.bliss.billing.InAppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InAppPurchaseListener(private val helper: InAppHelper): PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        Logger.tag("InAppHelper")
        Logger.debug(result.responseCode, purchases, result.debugMessage)
        when {
            // Any other response code, or a null or empty purchase list, is only logged.
            result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty() -> {
                PurchaseProcessingCoroutine(result, purchases, helper).apply {
                    // The work runs on a new Default-dispatcher scope, so the billing callback
                    // returns at once.
                    CoroutineScope(Dispatchers.Default).launch { invoke() }
                }
            }
        }
    }
}
