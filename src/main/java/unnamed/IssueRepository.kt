/*
 * Stores and reads issue data and issue pages through SQLDelight. Each write runs raw SQL on the
 * driver under a fixed identifier, then calls notifyQueries with that same identifier and a table
 * set. Queries listening on those tables, such as the flow from observeIssueData, are then told to
 * re-run. loadIssue does its work on the io dispatcher.
 */
package unnamed

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.cash.sqldelight.db.SqlPreparedStatement

class IssueRepository constructor(val database: AppDatabase, private val appDispatchers: AppDispatchers) {
  suspend fun loadIssue(issueId: String) =
    CoroutineLauncher.withContext(appDispatchers.io, LoadConfigContinuation(this, issueId, null))

  /**
   * INSERT OR REPLACE swaps out any row that conflicts on a unique key instead of failing.
   */
  fun saveIssueData(item: IssueData2) {
    val queries = (this.database as IssueQueries).issueDataQueries
    val id = item.id
    val summary = item.summary
    val assets = item.assets
    val loaded = item.loaded
    val urlAcpm = item.urlAcpm
    val lastModified = item.lastModified
    (queries.driver as SqlDriver).execute(
      908833127,
      "INSERT OR REPLACE INTO issueData(id, summary, assets, loaded, urlACPM, last_modified) VALUES(?, ?, ?, ?, ?, ?)",
      fun SqlPreparedStatement.() { bindString(0, id); bindString(1, summary?.let { (queries.adapters as IssueData2.Adapter).summaryAdapter.encode(it) }); bindString(2, assets); bindBoolean(3, loaded); bindString(4, urlAcpm); bindLong(5, lastModified) }
    )
    queries.notifyQueries(908833127, IssuesDb.issueDataInserted)
  }

  /**
   * Every saved page gets last_modified 0, and a conflicting row is replaced.
   */
  fun saveIssuePage(item: IssuePage) {
    val queries = (this.database as IssueQueries).issuePageQueries
    val issueId = item.issueId
    val page = item.page
    val url = item.url
    val loaded = item.loaded
    (queries.driver as SqlDriver).execute(
      -387276788,
      "INSERT OR REPLACE INTO issuePage(issueId, page, url, loaded, last_modified) VALUES(?, ?, ?, ?, 0)",
      fun SqlPreparedStatement.() { bindString(0, issueId); bindLong(1, page.toLong()); bindString(2, url); bindBoolean(3, loaded) }
    )
    queries.notifyQueries(-387276788, IssuesDb.issuePageInserted)
  }

  /** The issue's stored page rows (issuePage: issueId, page, url, loaded, last_modified). */
  fun getPages(issueId: String): List<IssuePage> =
    SqlSelectQuery((this.database as IssueQueries).issuePageQueries, issueId) { cursor ->
      IssuePage(cursor.getLong(1)!!.toInt(), cursor.getLong(4)!!, cursor.getString(0)!!, cursor.getString(2)!!, cursor.getBoolean(3)!!)
    }.executeAsList().filterIsInstance<IssuePage>()

  /**
   * The flow re-runs on each notification for the issue data table and emits the mapped row, or
   * null when no row matches, on the io dispatcher.
   */
  fun observeIssueData(issueId: String) =
    SqlSelectQuery(
      (this.database as IssueQueries).issueDataQueries,
      issueId,
      CaseDispatchLambda(0, MapperAdapter(2, this), (this.database as IssueQueries).issueDataQueries)
    )
      .asFlow()
      .mapToOneOrNull(appDispatchers.io)

  /**
   * If no page matches issueId and page, nothing changes, but listeners are still notified.
   */
  fun updatePageLoaded(
    page: Int,
    loaded: Boolean,
    issueId: String
  ) {
    val queries = (this.database as IssueQueries).issuePageQueries
    (queries.driver as SqlDriver).execute(
      1401880483,
      "UPDATE issuePage SET loaded = ? WHERE issueId = ? AND page = ?",
      fun SqlPreparedStatement.() { bindBoolean(0, loaded); bindString(1, issueId); bindLong(2, page.toLong()) }
    )
    queries.notifyQueries(1401880483, IssuesDb.issuePageUpdated)
  }
}
