/*
 * Turns a list of purchases into the catalog entries for all their product ids and emits them to
 * the owner collector; only kind 7 is handled, so any other kind ignores the value.
 */
package unnamed

import com.android.billingclient.api.Purchase
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// Collector shared by several flows; [kind] selects what is done with each value.
class TaggedCollector(val kind: Int, val owner: Any, val extra: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            7 -> {
                val g = this.owner as FlowCollector<Any?>
                val purchases = value as List<Purchase>
                val repo = (this.extra as PurchasedMagViewModel).blissDB.catalog
                val ids = ArrayList<String>()
                // A purchase can hold several products, so every id is collected into one list.
                purchases.forEach { ids.addAll(it.products) }
                // The lookup runs on the catalog's dispatcher, and emit suspends until it returns.
                g.emit(withContext(repo.appDispatcher.dispatcher) {
                    repo.findByProductIds(ids)
                })
            }
        }
    }
}
