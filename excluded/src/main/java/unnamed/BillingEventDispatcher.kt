/*
 * Wraps each billing callback's result, with its list where there is one, in an event object and
 * sends it to the listener; dispatchResult sends the bare BillingResult.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import java.util.ArrayList

class BillingEventDispatcher(listener: EventSinkImpl) {
    /**
     * Typed as EventSink but built from an EventSinkImpl, because every dispatch casts it back to
     * EventSinkImpl before calling send.
     */
    val listener: EventSink = listener

    fun dispatchSkuDetails(billingResult: BillingResult, skuDetailsList: ArrayList<*>?) {
        (listener as EventSinkImpl).send(SkuDetailsEvent(billingResult, skuDetailsList))
    }

    fun dispatchPurchases(billingResult: BillingResult, purchases: List<*>) {
        (listener as EventSinkImpl).send(PurchasesEvent(billingResult, purchases))
    }

    fun dispatchPurchaseHistory(billingResult: BillingResult, purchaseHistoryRecordList: List<*>?) {
        (listener as EventSinkImpl).send(PurchaseHistoryEvent(billingResult, purchaseHistoryRecordList))
    }

    fun dispatchResult(billingResult: BillingResult) {
        (listener as EventSinkImpl).send(billingResult)
    }
}
