package unnamed

import com.telsanex.bliss.network.model.body.APIReceipt
import kotlinx.coroutines.CoroutineScope

/** Logs the receipts that are about to be sent, one line each (run on the io dispatcher). */
class LogReceiptListTask(
    private val sender: AccountReceiptSender,
    private val receipts: List<APIReceipt>,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        receipts.forEach { Logger.debug(it.productId, it.purchaseTime) }
    }
}
