package unnamed

import com.telsanex.bliss.network.model.APIParutionElisa
import kotlinx.coroutines.withContext

/** The kiosk's content sync, built by ServiceFactory (id 32) from these services. */
class ContentSync(
    private val dataService: DataService,
    private val subWarningPrefs: SubWarningPrefs,
    private val dispatchers: AppDispatchers,
    private val issueRightsRepository: IssueRightsRepository,
) {
    /** Stores a parution the issue API returned as its issue row: inserted when new, then updated. */
    fun saveParution(parution: APIParutionElisa) {
        val magazine = parution.toParution()
        dataService.catalog.insertMagazine(magazine)
        dataService.catalog.updateMagazine(magazine)
    }

    /** The rights record (rights.pb), whose signature tells whether a rights response changed. */
    val rightsDataStore get() = subWarningPrefs.dataStore

    /**
     * Stores the rights of a rights response: its parutions as issues, then a right for each issue by
     * provider; the stored right of an issue that the response no longer holds is deleted.
     */
    suspend fun storeRights(items: List<APIParutionElisa>, pmc: List<String>, prismaShop: List<String>, android: List<ParutionItem>) =
        withContext(dispatchers.io) {
            issueRightsRepository.deleteRightsNotIn(items.map { it.id })
            items.forEach { saveParution(it) }
            pmc.forEach { issueRightsRepository.saveIssueRight(it, "pmc", null) }
            prismaShop.forEach { issueRightsRepository.saveIssueRight(it, "prismashop", null) }
            android.forEach { issueRightsRepository.saveIssueRight(it.id, "android", it.productId) }
        }
}
