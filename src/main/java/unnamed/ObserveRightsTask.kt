package unnamed

import com.telsanex.bliss.network.model.body.APIReceipt
import kotlinx.coroutines.CoroutineScope

/** Sends the store's purchases as receipts each time they change, so the rights follow them. */
class ObserveRightsTask(private val sender: AccountReceiptSender) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sender.inAppHelper.purchasesFlow.collect { purchases ->
            val receipts = purchases.map {
                APIReceipt(it.purchaseToken, it.products.first(), it.purchaseTime, null, null, it.packageName)
            }
            sender.logReceiptList(receipts)
            sender.sendReceipts(sender.buildReceiptsBody(receipts))
        }
    }
}
