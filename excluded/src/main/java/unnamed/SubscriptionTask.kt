/*
 * A zero-argument function whose branch is chosen by kind, with the five captured values cast to
 * whatever that branch needs. Kinds 0 and 1 build a purchases map with
 * DatabaseHelper.toPurchasesMap. Kind 0 returns that map paired with the record store's
 * collectChanges result, while kind 1 merges the records into the store's entries and returns the
 * set of changed keys. Kind 4 saves an issue, an offer and the offer's items, and kinds 2, 3 and
 * every other value run perform and return Unit.
 */
package unnamed
import app.cash.sqldelight.Query

import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import com.telsanex.avengers.subscription.ui.SubscriptionsViewModel
import com.telsanex.bliss.network.model.APIParutionElisa
import java.util.UUID
import kotlin.jvm.internal.Lambda
import app.cash.sqldelight.db.SqlDriver

/**
 * Deferred operation whose behaviour is selected by [kind]; the captured
 * values are interpreted differently by each kind.
 */
class SubscriptionTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val purchaseQuery = first as PurchaseRecordsQuery
                val historyQuery = second as PurchaseHistoryQuery
                val stateQuery = third as PurchaseStateQuery
                val repository = fourth as PurchaseRepository
                // toPurchasesMap combines the three queries with the repository database, and only
                // its values go to collectChanges, as a list with fifth as the origin.
                val map = DatabaseHelper.toPurchasesMap(purchaseQuery, historyQuery, stateQuery, repository.database)
                val changed = (repository.recordStore.value as PurchaseRecordStore)
                    .collectChanges(map.values.toList(), fifth as RecordOrigin)
                Pair(map, changed)
            }
            1 -> {
                val purchaseQuery = first as PurchaseRecordsQuery
                val historyQuery = second as PurchaseHistoryQuery
                val stateQuery = third as PurchaseStateQuery
                val repository = fourth as PurchaseRepository
                val records = DatabaseHelper.toPurchasesMap(purchaseQuery, historyQuery, stateQuery, repository.database)
                    .values as Iterable<ChangeTrackingRecord>
                val syncId = fifth as UUID
                // Each record keeps its key and fields but is rebuilt and tagged with the syncId
                // taken from fifth.
                val recordSet = records.map { ChangeTrackingRecord(it.key, it.fields, syncId) }
                val store = repository.recordStore.value as PurchaseRecordStore
                val changedKeys = ArrayList<Any?>()
                for (record in recordSet) {
                    val entries = store.entries
                    val entry = entries[record.key] as RecordEntry?
                    val keys: Set<*>
                    // An unseen key gets a fresh RecordEntry and reports whatever changedKeys
                    // returns. A known key takes the first element of the merge pair as its
                    // current record and the second element as its changed keys.
                    if (entry == null) {
                        entries[record.key] = RecordEntry(record)
                        keys = record.changedKeys()
                    } else {
                        // Merge the new record into the known one and keep it in the entry's history
                        val merged = entry.current.merge(record)
                        val current = merged.first as ChangeTrackingRecord
                        keys = merged.second as Set<*>
                        entry.current = current
                        entry.history.add(record)
                    }
                    changedKeys.addAll(keys)
                }
                // toSet collapses keys changed by more than one record, so two records that both
                // change a key report it once.
                changedKeys.toSet()
            }
            2 -> {
                perform()
                Unit
            }
            3 -> {
                perform()
                Unit
            }
            4 -> {
                val manager = first as IssueSyncManager
                manager.local.issues.insertIssue(second as IssueEntity)
                val local = manager.local
                val offers = local.offers
                val offer = third as Offer
                // The offer is saved as a copy with the fourth constructor argument forced to
                // false and every other field carried over.
                offers.saveOffer(Offer(offer.id, offer.entries, offer.label, false, offer.category, offer.updatedAt))
                // With no items, nothing more is written and invoke returns null rather than Unit.
                val items = fourth as List<*>?
                if (items != null) {
                    val selectedCodes = fifth as List<*>
                    for (item in items as Iterable<OfferItem>) {
                        // An item is stored as selected only when its code is in fifth; for
                        // example, items a and b with fifth holding only b save a as unselected
                        // and b as selected.
                        val selected = selectedCodes.contains(item.code)
                        local.offers.saveOfferItem(OfferItem(item.code, item.updatedAt, item.id, item.label, selected))
                    }
                    Unit
                } else {
                    null
                }
            }
            else -> {
                perform()
                Unit
            }
        }
    }

    /**
     * invoke calls this for kind 2, kind 3 and every kind outside 0 to 4, so its own else branch
     * serves all of the last group. Kind 2 starts a purchase through the activity's view model,
     * kind 3 rewrites catalog, prices and issues, and the rest reconcile issue rights with a
     * parution list.
     */
    fun perform() {
        when (kind) {
            2 -> {
                val activity = first as SubscriptionActivity
                (activity.viewModelLazy.value as SubscriptionsViewModel)
                    .startPurchase(activity, second as String, third as String, fourth as String, fifth as String)
            }
            3 -> {
                val manager = first as IssueSyncManager
                val catalog = manager.local.catalog
                val items = second as List<*>
                DatabaseHelper.runTransaction(
                    (catalog.database as StoreDatabase).catalogQueries,
                    CatalogInsertBody(items, catalog, 2)
                )
                val prices = third as Map<Any?, Any?>
                val local = manager.local
                val priceStore = local.prices
                val action = StoreAction(14, priceStore)
                // Each price entry is handed to StoreAction on the price store, wrapped as a
                // BiConsumer.
                prices.forEach(BiConsumerAdapter(action))
                val issues = local.issues
                val newIssues = fourth as List<*>
                DatabaseHelper.runTransaction(
                    (issues.database as StoreDatabase).issueQueries,
                    IssueInsertBody(newIssues, issues, 2)
                )
                val issueStore = local.issues
                val productIds = fifth as List<*>
                val queries = (issueStore.database as StoreDatabase).issueQueries
                val productIdsList: Collection<*> = productIds
                // The IN placeholder list is sized to the number of product ids, and
                // ArgumentBinder then binds those ids.
                val sql = "DELETE FROM issue WHERE storeProductId IN " + ContentDatabase.createArguments(productIdsList.size)
                productIdsList.size
                val binder = ArgumentBinder(4, productIdsList)
                (queries.driver as SqlDriver).execute(null, sql, binder)
                // The raw delete bypasses the generated queries, so listeners of the issue tables
                // are notified by hand.
                queries.notifyQueries(1941254687, QueryListeners.issueTables)
            }
            else -> {
                val parutions = first as List<APIParutionElisa>
                val issueIds = parutions.map { it.id }
                val manager = fifth as IssueSyncManager
                val rightsQueries = (manager.rights.database as StoreDatabase).issueRightsQueries
                val mapper = IssueRightsRowMapper.instance
                // All stored rights are loaded once before any deletion, so the loop walks a fixed
                // list.
                val iterator = (Query(
                    525452638,
                    arrayOf("issueRights"),
                    rightsQueries.driver,
                    "IssueRights.sq",
                    "select_all",
                    "SELECT * FROM issueRights",
                    CursorMapper(mapper, 0)
                ).executeAsList() as Iterable<*>).iterator()
                val rights = manager.rights
                // Remove stored rights whose issue is no longer returned
                while (iterator.hasNext()) {
                    val right = iterator.next() as IssueRight
                    // A right is deleted when its issueId matches no parution id. Each deletion is
                    // a separate statement followed by its own notification.
                    if (!issueIds.contains(right.issueId)) {
                        val issueId = right.issueId
                        val queries = (rights.database as StoreDatabase).issueRightsQueries
                        (queries.driver as SqlDriver).execute(
                            2067098535,
                            "DELETE FROM issueRights WHERE issueId = ?",
                            IdBinder(issueId, 11)
                        )
                        queries.notifyQueries(2067098535, RightsListeners.issueRightsTables)
                    }
                }
                for (parution in parutions) {
                    manager.local.issues.insertParution(parution.toIssue())
                }
                // Rights are then added from the three product lists, each under its own fixed
                // source string; only store products carry a purchase token.
                for (productId in second as List<String>) {
                    rights.addRight(productId, "pmc", null)
                }
                for (productId in third as List<String>) {
                    rights.addRight(productId, "prismashop", null)
                }
                for (product in fourth as List<StoreProduct>) {
                    rights.addRight(product.productId, "android", product.purchaseToken)
                }
            }
        }
    }
}
