package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.db.QueryResult
import kotlinx.coroutines.flow.Flow

/**
 * The kiosk's data access in one place: the bliss.db stores that the screens and helpers reach
 * through it, and the look-ups of an issue and of its stored right.
 */
class DataService(
    database: AppDatabase,
    val issueStore: IssueRepository3,
    titleDB: FeedDao,
    val catalog: MagazineRepository2,
    articleDB: ArticleDataSource,
    val issueRepository: IssueRepository,
    titleRepository: TitleRepository,
    issueDatabaseHolder: IssueDatabaseHolder,
    databaseHelper: DatabaseHelper,
) {
    private val issueRightsQueries = (database as IssuesDb).issueRightsQueries

    fun getMagazine(id: String): Magazine? = catalog.getMagazine(id)

    /** The issues kept for offline reading, last downloaded first, as the downloads list shows them (IssueData). */
    fun watchDownloads(): Flow<List<Any>> {
        val queries = issueStore.database.issueQueries
        return Query(
            -1205117405,
            arrayOf("issue", "title", "issuePage"),
            queries.driver,
            "Issue.sq",
            "select_downloads",
            "SELECT\nissue.id,\nissue.cover,\nissue.release_date,\nissue.format_ratio,\nissue.is_free,\nissue.storeProductId,\nissue.periodicity,\nissue.title_id,\ntitle.name,\nissue.number,\nissue.favorite,\nissue.favorite_state,\nissue.favorite_synced,\nissue.wanted_offline,\nissue.pages,\ntotal(issuePage.loaded) AS loadedCount,\nissue.last_fav\nFROM issue\nJOIN title ON title.id = issue.title_id\nLEFT JOIN issuePage ON issue.id = issuePage.issueId\nWHERE issue.wanted_offline = 1\nGROUP BY issue.id\nORDER BY issue.last_dl DESC",
            IssueCursorMapper(FavoriteIssueMapper, queries, 0),
        ).asFlow().mapToList(issueStore.dispatchers.io)
    }

    /** The right stored for the issue (IssueRights.sq select_item), or null when none is. */
    fun getIssueRight(issueId: String): IssueRight? =
        issueRightsQueries.driver.executeQuery(
            -890591498,
            "SELECT * FROM issueRights WHERE issueId = ? LIMIT 1",
            { cursor ->
                QueryResult.Value(
                    if (cursor.next().value) {
                        IssueRight(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2))
                    } else {
                        null
                    }
                )
            },
            1,
        ) { bindString(0, issueId) }.value
}
