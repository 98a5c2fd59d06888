package unnamed

import app.cash.sqldelight.Transacter

/** The app's SQLDelight database, as the repositories see it. */
interface AppDatabase : Transacter {
    val issueQueries: IssueTableQueries

    val categoryQueries: ContentDatabase

    val issuePageQueries: ContentDatabase
}
