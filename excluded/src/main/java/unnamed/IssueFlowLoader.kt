package unnamed
import app.cash.sqldelight.coroutines.mapToOneNotNull
import app.cash.sqldelight.coroutines.asFlow
import androidx.lifecycle.ViewModel as ScreenModel

class IssueFlowLoader(id: String, date: String, name: String, brandRepository: AuthRepository) : ScreenModel() {
    val flow: PageStateFlow

    init {
        val magazines = brandRepository.database.magazines
        // Throws ClassCastException unless the client is an IssueQueries.
        val queries = (magazines.client as IssueQueries).issueQueries
        val mapper = ItemFactory.ONE_KIND

        // The query runs on the query dispatcher of magazines.
        flow = PageStateFlows.from(
            IssueQuery2(0, queries, id, date, IssueRowMapper(mapper, queries, 0)).asFlow().mapToOneNotNull(magazines.dispatchers.query)
        )
    }
}
