/*
 * Syncs stored rights with a fresh rights response, but only when its signature differs from the
 * one saved in the data store. Rights for sale are split by auth provider and passed to
 * storeRights. The new signature is saved only afterward, so if storing throws, the old signature
 * stays and the next run tries again.
 */
package unnamed

import com.telsanex.bliss.network.model.APIRights
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ResumeSessionTask(private val host: ContentSync, private val rights: APIRights) {
    suspend fun run() {
        Logger.log()
        val innerRight = host.rightsDataStore.data.map { it.signature }.first()
        if (innerRight == rights.signature) {
            Logger.log()
        } else {
            Logger.log()
            val availableRights = rights.rights?.filter { it.availableForSale }.orEmpty()
            val prismaShopRights = availableRights.filter { it.authProvider == "prismashop" }.map { it.id }
            val pmcRights = availableRights.filter { it.authProvider == "pmc" }.map { it.id }
            val androidRight = availableRights
                .filter { it.authProvider.equals("android", ignoreCase = true) }
                .map { ParutionItem(it.id, it.storeProductId) }

            Logger.log()

            // keep only the first right for each hash
            val itemIdCheckedForUpdate = HashSet<String>()
            // HashSet.add returns false for an id already seen, so rights with ids A, B, A keep
            // the first A and then B.
            val items = availableRights.filter { itemIdCheckedForUpdate.add(it.id) }

            host.storeRights(items, pmcRights, prismaShopRights, androidRight)

            // Saved last, so the signature marks these rights as stored only after storeRights has
            // returned.
            host.rightsDataStore.updateData { it.copy(signature = rights.signature) }
        }

        Logger.log()
    }
}
