package unnamed

import app.cash.sqldelight.db.SqlDriver

/**
 * The kiosk database ("bliss.db": issue, title, brand, category, article and their tables), as
 * SQLDelight generates it: the queries of each .sq file over one driver. [IssueQueries] is its
 * implementation.
 */
interface IssuesDb : AppDatabase {
    val articleQueries: ArticleQueries

    val brandQueries: ContentDatabase

    val issueDataQueries: ContentDatabase

    val issueRightsQueries: ContentDatabase

    val titleQueries: ContentDatabase

    companion object {
        /** The tables that the statements on issueData and issuePage change, for notifyQueries. */
        @JvmField
        val issueDataInserted: ((String) -> Unit) -> Unit = { emit -> emit("issueData") }

        @JvmField
        val issuePageInserted: ((String) -> Unit) -> Unit = { emit -> emit("issuePage") }

        @JvmField
        val issuePageUpdated: ((String) -> Unit) -> Unit = { emit -> emit("issuePage") }

        /** The table adapters come in the generated order: upper-case table names first. */
        operator fun invoke(
            driver: SqlDriver,
            HomeNewsSelectionAdapter: Any,
            IssueOrderAdapter: Any,
            RecentSearchAdapter: Any,
            TopActuAdapter: Any,
            articleAdapter: Any,
            brandAdapter: Any,
            categoryAdapter: Any,
            issueAdapter: Any,
            issueDataAdapter: Any,
            issuePageAdapter: Any,
            titleAdapter: Any,
        ): IssuesDb = IssueQueries(
            driver,
            HomeNewsSelectionAdapter,
            IssueOrderAdapter,
            RecentSearchAdapter,
            TopActuAdapter,
            articleAdapter,
            brandAdapter,
            categoryAdapter,
            issueAdapter,
            issueDataAdapter,
            issuePageAdapter,
            titleAdapter,
        )
    }
}
