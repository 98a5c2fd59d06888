/*
 * Pairs a billing result with an optional list of purchase history records, with equality, hashing
 * and text built from both fields.
 */
package unnamed

import com.android.billingclient.api.BillingResult

/**
 * Holds a [BillingResult] and the list of purchase history records.
 */
class PurchaseHistoryResult(
        val billingResult: BillingResult,
        val purchaseHistoryRecordList: List<*>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PurchaseHistoryResult) {
            return false
        }
        if (billingResult != other.billingResult) {
            return false
        }
        // Kotlin's == is null-safe here. Two null lists are equal, and non-null lists compare
        // element by element.
        return purchaseHistoryRecordList == other.purchaseHistoryRecordList
    }

    override fun hashCode(): Int {
        var result = billingResult.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null, so a null list contributes 31 *
        // result + 0.
        result = 31 * result + purchaseHistoryRecordList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseHistoryResult(billingResult=$billingResult, purchaseHistoryRecordList=$purchaseHistoryRecordList)"
    }
}
