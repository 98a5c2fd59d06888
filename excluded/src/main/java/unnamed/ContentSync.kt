package unnamed

import com.telsanex.bliss.network.model.APIParutionElisa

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
}
