/*
 * A ViewModel that, when constructed, builds an issue query for the given id and date and maps its
 * rows through ItemFactory.ONE_KIND. The row list is emitted on the io dispatcher each time the
 * query reruns and is exposed as LiveData.
 */
package unnamed
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel

class IssueFlowLoader(id: String, date: String, name: String, brandRepository: AuthRepository) : ViewModel() {
    val flow: PageStateFlow

    init {
        val magazines = brandRepository.magazineRepository
        val queries = magazines.database.issueQueries
        val mapper = ItemFactory.ONE_KIND

        flow = IssueQuery2(0, queries, id, date, CursorRowMapper2(mapper, queries, 0)).asFlow().mapToList(magazines.appDispatcher.io).asLiveData()
    }
}
