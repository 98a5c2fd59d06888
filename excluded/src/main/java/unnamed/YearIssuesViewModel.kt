package unnamed

class YearIssuesViewModel(
    year: String,
    magazineRepository: MagazineRepository,
) : ViewModel() {

    val issues: PageStateFlow

    init {
        val repository = magazineRepository as IssueSyncRepository
        val issuesDao = repository.localDataSource.issuesDao
        val issueQueries = (issuesDao.database as IssuesDb).issueQueries
        // Emits a fresh list on every change to the year's issues, with the query mapping run on
        // the IO dispatcher.
        issues = Logger.asPageStateFlow(
            QueryFlows.mapToList(
                QueryFlows.asFlow(
                    issueQueries.selectByYear("prismashop", year, YearIssueMapper)
                ),
                issuesDao.dispatchers.io,
            )
        )
    }
}
