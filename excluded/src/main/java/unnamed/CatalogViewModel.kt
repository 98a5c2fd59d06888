package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

class CatalogViewModel(
    dataService: DataService,
    val catalogSynchronizer: CatalogRepository,
    userRightHelper: AccountReceiptSender,
    i: Int,
) : BaseViewModel() {

    val titles: LiveValue

    val issueCount: LiveValue

    val issues: LiveValue

    init {
        val catalog = dataService.catalog
        val titleQueries = (catalog.database as CatalogDatabase).titleQueries
        val mapper = TitleRowMapper(catalog, i)
        // Re-queried whenever the title table changes, ordered by title position, and mapped on
        // the catalog's io dispatcher.
        val titleRows = QueryFlows.mapToList(
            QueryFlows.asFlow(
                QueryFactory.create(
                    -1278715330,
                    arrayOf("title"),
                    titleQueries.driver,
                    "Title.sq",
                    "selectTitleData",
                    "SELECT title.id AS titleId, title.name AS titleName, brandId\nFROM title\nORDER BY title.position ASC",
                    RowMapperAdapter(mapper, 2),
                )
            ),
            catalog.dispatchers.io,
        )
        titles = Logger.asLiveData(CoroutineFlows.transformWith(TitleListTransform(2, null), titleRows))

        val accountRights = userRightHelper.accountManager.rights
        val databaseHolder = userRightHelper.databaseHolder
        val database = databaseHolder.database as CatalogDatabase
        val rightsCountRows = QueryFlows.asFlow(
            QueryFactory.create(
                -794336015,
                arrayOf("issueRights"),
                database.issueRightsQueries.driver,
                "IssueRights.sq",
                "count_all",
                "SELECT count(issueId) FROM issueRights",
                CountRowMappers.issueRightsCount,
            )
        )
        val defaultCount: Long = 0L
        val dispatchers = databaseHolder.dispatchers
        val context: CoroutineContext = dispatchers.io
        // Recomputed when account rights, the issueRights row count or the issue row count change.
        // The rights count starts at 0 until the query emits.
        issueCount = Logger.asLiveData(
            CoroutineFlows.combine(
                accountRights,
                CoroutineFlows.combine(
                    DefaultingQueryFlow(rightsCountRows, context, defaultCount, 0),
                    QueryFlows.mapToOne(
                        QueryFlows.asFlow(
                            QueryFactory.create(
                                230339675,
                                arrayOf("issue"),
                                database.issueQueries.driver,
                                "Issue.sq",
                                "countAll",
                                "SELECT COUNT(id) FROM issue",
                                IssueRowMappers.countAll,
                            )
                        ),
                        dispatchers.io,
                    ),
                    IssueCountCombiner(3, null),
                ),
                RightsCountCombiner(3, null),
            )
        )

        // Launched in the view model scope, so the sync is cancelled when the model is cleared.
        ViewModelScopes.of(this).launch { catalogSynchronizer.sync() }

        // The issue list is filtered by the same i that was passed to the title mapper.
        issues = Logger.asLiveData(MappedFlow(MappedFlow(dataService.catalog.issues(i, null, null), 6), 7))
    }
}
