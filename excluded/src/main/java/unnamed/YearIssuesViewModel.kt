package unnamed
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.asFlow

import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel

class YearIssuesViewModel(
    year: String,
    magazineRepository: MagazineRepository2,
) : ViewModel() {

    val issues: PageStateFlow

    init {
        val issuesDao = magazineRepository
        val issueQueries = (issuesDao.database as IssuesDb).issueQueries
        // Emits a fresh list on every change to the year's issues, with the query mapping run on
        // the IO dispatcher.
        issues = (
            issueQueries.selectByYear("prismashop", year, YearIssueMapper).asFlow().mapToList(issuesDao.appDispatcher.io)
        ).asLiveData()
    }
}
