package unnamed
import com.android.billingclient.api.Purchase

import com.android.billingclient.api.BillingResult

/**
 * Holds a billing result together with the purchases that came with it.
 *
 * @property billingResult the [BillingResult]
 * @property purchasesList the list of [Purchase]
 *
 */
data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase?>
)
