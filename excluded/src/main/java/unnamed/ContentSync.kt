package unnamed

/** The kiosk's content sync, built by ServiceFactory (id 32) from these services. */
class ContentSync(
    private val dataService: DataService,
    private val subWarningPrefs: SubWarningPrefs,
    private val dispatchers: AppDispatchers,
    private val issueRightsRepository: IssueRightsRepository,
)
