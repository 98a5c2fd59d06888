/*
 * Exposes one year's issues as LiveData: a SQLDelight query becomes a flow that re-runs when its
 * tables change and maps rows to a list on the IO dispatcher.
 */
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
        issues = (
            // select_rights_of_year: the issues with a "prismashop" right released in [year].
            IssueQuery2(1, issueQueries, "prismashop", year) { cursor ->
                val releaseDate = cursor.getString(2)?.let { (issueQueries.adapters as Issue.Adapter).releaseDateAdapter.decode(it) }
                // Columns 0 to 15 are read by position, so they must match the query's select
                // order; each !! throws if that column is null.
                companion(
                    cursor.getString(0)!!, cursor.getString(1), releaseDate, cursor.getDouble(3)!!.toFloat(),
                    cursor.getBoolean(4)!!, cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getLong(9)!!.toInt(), cursor.getBoolean(10)!!, cursor.getBoolean(11)!!,
                    cursor.getLong(12)!!.toInt(), cursor.getDouble(13)!!, cursor.getLong(14)!!, cursor.getLong(15)!!,
                )
            }.asFlow().mapToList(issuesDao.appDispatcher.io)
        ).asLiveData()
    }
}
