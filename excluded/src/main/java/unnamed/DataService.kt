package unnamed

import app.cash.sqldelight.db.QueryResult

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
