/*
 * Every read opens the helper's readable database, runs one query with bound arguments, and maps
 * each cursor row through a lambda into a list. use closes the cursor, even on error. A page
 * counts as loaded only when its loaded column is exactly 1.
 */
package app.storage.database.access

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import app.magazine.core.data.repository.model.Article
import app.magazine.core.data.repository.model.LiveContent

/**
 * Reads the reader's database; the reader sets the shared [instance] when it loads an issue.
 */
class DatabaseAccess(private val helper: SQLiteOpenHelper) {

    fun articles(issueId: String): List<Article> =
        query("SELECT id, issue_id, page, title FROM article WHERE issue_id = ? ORDER BY page, id", issueId) {
            Article(it.getString(0), it.getString(1), it.getInt(2), it.getString(3))
        }

    /**
     * This filters the whole issue's list in memory rather than querying by page.
     */
    fun pageArticles(issueId: String, page: Int) = articles(issueId).filter { it.page == page }

    fun liveContents(issueId: String, page: Int): List<LiveContent> =
        query("SELECT type, title, tag FROM live_content WHERE issue_id = ? AND page = ?", issueId, page.toString()) {
            LiveContent(it.getString(0), it.getString(1), it.getString(2))
        }

    fun isPageLoaded(issueId: String, page: Int) =
        query("SELECT loaded FROM page WHERE issue_id = ? AND page = ?", issueId, page.toString()) { it.getInt(0) }
            .firstOrNull() == 1

    /**
     * The share of the issue's pages that are downloaded, in percent (0 when none is known).
     */
    fun downloadProgress(issueId: String): Int {
        val loaded = query("SELECT loaded FROM page WHERE issue_id = ?", issueId) { it.getInt(0) }
        // Integer division rounds down, so 2 of 3 pages loaded gives 66, and no rows gives 0 with
        // no division.
        return if (loaded.isEmpty()) 0 else loaded.count { it == 1 } * 100 / loaded.size
    }

    private fun <T> query(sql: String, vararg args: String, row: (Cursor) -> T): List<T> =
        helper.readableDatabase.rawQuery(sql, arrayOf(*args)).use { c -> generateSequence { if (c.moveToNext()) row(c) else null }.toList() }

    companion object {
        @JvmStatic
        var instance: DatabaseAccess? = null
    }
}
