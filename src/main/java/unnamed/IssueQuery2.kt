/*
 * Runs one of two SQLDelight queries for issues released in a given year, picked by kind: 0 lists
 * a title's issues with brand fields, and any other value lists issues holding a rights type with
 * a per-issue total of issuePage.loaded. execute, addListener, removeListener and toString all
 * branch on kind the same way, so each instance reads, watches and names only its own query.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class IssueQuery2<out T : Any>(
    private val kind: Int,
    private val database: ContentDatabase,
    private val titleId: String?,
    private val yearOfPublication: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
    override fun <R> execute(cursorMapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return when(kind) {
            // The operator is chosen per call because = never matches NULL: with titleId null the
            // clause reads title_id IS ? bound to NULL instead of = NULL, which would match no
            // row. Both branches bind the year as text compared with STRFTIME('%Y'), a four-digit
            // year.
            0 -> database.driver.executeQuery(null, """
          |SELECT
          |issue.id,
          |issue.cover,
          |title.name,
          |title_id,
          |number,
          |issue.release_date,
          |issue.format_ratio,
          |brand.name AS brandName,
          |brand.image AS brandImage,
          |brand.description AS brandDescription,
          |issue.is_free,
          |issue.storeProductId,
          |issue.periodicity,
          |issue.favorite
          |FROM issue
          |JOIN title ON title.id = issue.title_id
          |JOIN brand ON brand.id = title.brandId
          |WHERE
          |title_id ${ if (titleId == null) "IS" else "=" } ?
          |AND STRFTIME('%Y', DATE(release_date)) = ?
          |ORDER BY release_date DESC
          """.trimMargin() , cursorMapper, 2) {
          bindString(0, titleId)
          bindString(1, yearOfPublication)
          }
      else -> database.driver.executeQuery(-1709264585, """
          |SELECT
          |issue.id,
          |issue.cover,
          |issue.release_date,
          |issue.format_ratio,
          |issue.is_free,
          |issue.storeProductId,
          |issue.periodicity,
          |issue.title_id,
          |title.name,
          |issue.number,
          |issue.favorite,
          |issue.wanted_offline,
          |issue.pages,
          |total(issuePage.loaded) AS loadedCount,
          |issue.last_fav,
          |issue.last_dl
          |FROM issue
          |JOIN title ON title.id = issue.title_id
          |JOIN issueRights ON issue.id = issueRights.issueId
          |LEFT JOIN issuePage ON issue.id = issuePage.issueId
          |WHERE issueRights.type = ?
          |AND STRFTIME('%Y', DATE(release_date)) = ?
          |GROUP BY issue.id
          |ORDER BY issue.release_date DESC
          """.trimMargin() , cursorMapper, 2) {
          // Here titleId fills the issueRights.type parameter. GROUP BY issue.id makes total() sum
          // loaded per issue, and total() gives 0.0 rather than NULL for an issue with no pages.
          bindString(0, titleId)
          bindString(1, yearOfPublication)
          }
    }
  }

    override fun addListener(listener: Query.Listener) {
        when(kind) {
            0 -> database.driver.addListener("issue", "title", "brand", listener = listener)
            else -> database.driver.addListener("issue", "title", "issuePage", "issueRights",
                listener = listener)
        }
    }

    override fun removeListener(listener: Query.Listener) {
        when(kind) {
            // Must list the same tables as addListener for that kind, so the listener is removed
            // from every table it was added to.
            0 -> database.driver.removeListener("issue", "title", "brand", listener = listener)
            else -> database.driver.removeListener("issue", "title", "issuePage", "issueRights",
                listener = listener) 
        }
    }

    override fun toString(): String {
        when(kind) {
        0 -> return "Issue.sq:issuesOfYearForTitle"
            else -> return "Issue.sq:select_rights_of_year"
        }
    }
}
