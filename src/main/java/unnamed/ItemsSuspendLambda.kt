/*
 * Forwards the state's purchases, cast to a receipt list, to logReceiptList.
 */
package unnamed

import com.telsanex.bliss.network.model.body.APIReceipt

internal suspend fun AccountReceiptSender.logPurchases(state: AccountState) {
    logReceiptList(state.purchases as List<APIReceipt>)
}
