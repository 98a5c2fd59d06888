package app.magazine.core.util

import android.content.Context
import app.magazine.core.data.repository.model.Article
import app.magazine.core.data.repository.model.LiveContent
import app.storage.database.access.DatabaseAccess
import com.telsanex.elisa.data.local.model.Issue

/**
 * What the reader knows of an issue: its articles and live contents (from the reader's database,
 * [DatabaseAccess.instance]) and the positions saved for it.
 */
object Formatter {

    private fun access() = DatabaseAccess.instance

    private fun prefs(context: Context) = context.getSharedPreferences("elisa_reader", Context.MODE_PRIVATE)

    @JvmStatic
    fun markIssueOpened(context: Context, issueId: String) =
        prefs(context).edit().putLong("opened_$issueId", System.currentTimeMillis()).apply()

    @JvmStatic
    fun hasArticles(issue: Issue?) = issue != null && access()?.articles(issue.id)?.isNotEmpty() == true

    @JvmStatic
    fun hasRichContent(context: Context, issueId: String) = access()?.articles(issueId)?.isNotEmpty() == true

    @JvmStatic
    fun getPageArticles(context: Context, issueId: String?, page: Int): List<Article> =
        issueId?.let { access()?.pageArticles(it, page) }.orEmpty()

    /**
     * The article read at the (0-based) pager position: the last one starting on or before it.
     */
    @JvmStatic
    fun getArticleAtPosition(context: Context, issueId: String, position: Int): Article? =
        access()?.articles(issueId)?.lastOrNull { it.page <= position + 1 }

    /**
     * The article's index among the issue's articles, 0 when it is not one of them.
     */
    @JvmStatic
    fun getArticleIndex(context: Context, issueId: String, articleId: String?) =
        maxOf(0, access()?.articles(issueId)?.indexOfFirst { it.id == articleId } ?: 0)

    @JvmStatic
    fun isPageReady(issueId: String, page: Int) = access()?.isPageLoaded(issueId, page) == true

    @JvmStatic
    fun getLiveContents(context: Context, issueId: String, page: Int): List<LiveContent> =
        access()?.liveContents(issueId, page).orEmpty()

    @JvmStatic
    fun hasSavedPosition(context: Context, issueId: String) = prefs(context).contains("page_$issueId")

    @JvmStatic
    fun getSavedPagePosition(context: Context, issueId: String?) = prefs(context).getInt("page_$issueId", 0)

    @JvmStatic
    fun getSavedRichPosition(context: Context, issueId: String?) = prefs(context).getInt("rich_$issueId", 0)

    @JvmStatic
    fun savePosition(context: Context, issueId: String, rich: Boolean, position: Int) =
        prefs(context).edit().putInt((if (rich) "rich_" else "page_") + issueId, position).apply()
}
