/*
 * ViewModel that exposes three LiveData streams built from database flows, and starts a catalog
 * sync. titles maps each title row through TitleIssuesFunction and then TitleListTransform.
 * hasSubscription combines the account rights with the counts of issueRights and issue rows.
 * issues comes from the catalog's observeIssues, mapped twice. Each SQLDelight query flow re-emits
 * when its listed table changes, so the LiveData follows database changes while it is observed.
 */
package unnamed
import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.mapToOne
import app.cash.sqldelight.coroutines.mapToOneOrDefault
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.asFlow

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CatalogViewModel(
    dataService: DataService,
    val catalogSynchronizer: CatalogRepository,
    userRightHelper: AccountReceiptSender,
    i: Int,
) : ViewModel() {

    val titles: LiveData<List<BrandData>>

    val hasSubscription: LiveData<Boolean>

    val issues: LiveData<*>

    init {
        val catalog = dataService.catalog
        val titleQueries = (catalog.database as IssuesDb).titleQueries
        val mapper = TitleIssuesFunction(catalog, i)
        // Listens on the "title" table. Rows come in ascending position order. Columns 0 and 2 go
        // through !!, so a null titleId or brandId throws NullPointerException, while titleName
        // may be null.
        val titleRows = Query(
                    -1278715330,
                    arrayOf("title"),
                    titleQueries.driver,
                    "Title.sq",
                    "selectTitleData",
                    "SELECT title.id AS titleId, title.name AS titleName, brandId\nFROM title\nORDER BY title.position ASC",
                    { cursor -> mapper(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2)!!) },
                ).asFlow().mapToList(catalog.appDispatcher.io)
        // The cast is unchecked, so a wrong element type would fail only where the list is used.
        @Suppress("UNCHECKED_CAST")
        titles = (CoroutineFlows.transformWith(TitleListTransform(2, null), titleRows)).asLiveData() as LiveData<List<BrandData>>

        val accountRights = userRightHelper.rights
        val databaseHolder = userRightHelper.rightDataSource
        val database = databaseHolder.database as IssuesDb
        val rightsCountRows = Query(
                -794336015,
                arrayOf("issueRights"),
                database.issueRightsQueries.driver,
                "IssueRights.sq",
                "count_all",
                "SELECT count(issueId) FROM issueRights",
                { cursor -> cursor.getLong(0)!! },
            ).asFlow()
        // Emitted for the issueRights count when the query yields no row.
        val defaultCount: Long = 0L
        val dispatchers = databaseHolder.appDispatchers
        val context: CoroutineContext = dispatchers.io
        // Combines in two stages. IssueCountCombiner merges the issueRights count with the issue
        // count, then RightsCountCombiner merges that result with the account rights into one
        // Boolean.
        @Suppress("UNCHECKED_CAST")
        hasSubscription = (
            CoroutineFlows.combine(
                accountRights,
                CoroutineFlows.combine(
                    rightsCountRows.mapToOneOrDefault(defaultCount, context),
                    Query(
                                230339675,
                                arrayOf("issue"),
                                database.issueQueries.driver,
                                "Issue.sq",
                                "countAll",
                                "SELECT COUNT(id) FROM issue",
                                { cursor -> cursor.getLong(0)!! },
                            ).asFlow().mapToOne(dispatchers.io),
                    IssueCountCombiner(3, null),
                ),
                RightsCountCombiner(3, null),
            )
        ).asLiveData() as LiveData<Boolean>

        // The sync runs once per ViewModel instance and is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch { catalogSynchronizer.sync() }

        issues = (MappedFlow(MappedFlow(dataService.catalog.observeIssues(i, null, null), 6), 7)).asLiveData()
    }
}
