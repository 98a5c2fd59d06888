/*
 * Reads and stores article HTML. getArticle watches the body column through a query flow on the IO
 * dispatcher. fetchArticle gets a token through issueHelper, downloads the HTML and writes it with
 * raw SQL. It then notifies the article table so that the flow reads the body again.
 */
package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import java.io.File
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

public class ArticleRepository(
    val dataService: DataService,
    val apiService: ApiService,
    val networkInfo: ConnectionChecker,
    val storageHelper: IssueStore,
    val appDispatchers: AppDispatchers,
    val issueHelper: IssueHelper,
) {

    /** Where the reader's article loader runs its query and fetch. */
    val dispatcher: CoroutineDispatcher
        get() = appDispatchers.io

    private val articleQueries: ContentDatabase
        get() = dataService.issueStore.database.issueQueries

    /**
     * The article's HTML stored in bliss.db (article.body), again each time the article table
     * changes; null while none is stored.
     */
    fun getArticle(issueId: String, articleId: String): Flow<String?> =
        ArticleBodyQuery(articleQueries.driver, issueId, articleId).asFlow().mapToOneOrNull(dispatcher)

    /**
     * Fetches the article's HTML with the issue's token and stores it as the article's body;
     * nothing is stored when no content comes.
     */
    suspend fun fetchArticle(issueId: String, articleId: String) {
        // The issue id is wrapped with no title; a null token or null content returns before any
        // write.
        val content = fetchAuthorizedContent(TitledItem(issueId, null, false), articleId)?.content ?: return
        articleQueries.transaction {
            // The insert makes sure a row exists for the update to change, and it leaves an
            // existing row alone. The transaction keeps readers from seeing the row without its
            // body.
            articleQueries.driver.execute(null, "INSERT OR IGNORE INTO article(id_issue, id_article) VALUES (?, ?)", 2) {
                bindString(0, issueId)
                bindString(1, articleId)
            }
            articleQueries.driver.execute(null, "UPDATE article SET body = ? WHERE id_issue = ? AND id_article = ?", 3) {
                bindString(0, content)
                bindString(1, issueId)
                bindString(2, articleId)
            }
        }
        // Raw driver writes do not notify SQLDelight listeners by themselves, so queries on the
        // article table are told here to run again.
        articleQueries.notifyQueries(ArticleBodyQuery.IDENTIFIER) { emit -> emit("article") }
    }

    /**
     * Null only when no token is obtained; a failed or bodiless request still yields a result with
     * null content and the token.
     */
    public suspend fun fetchAuthorizedContent(issue: Issue, articleId: String): ArticleResult? = 
        issueHelper.fetchApiToken(issue)?.let { token ->
            ArticleResult(
                content = runCatching { 
                    apiService.getArticle(
                        ticket = token.token,
                        articleId = articleId,
                        format = null
                    ) 
                }.onFailure {
                    Logger.error()
                }.getOrNull()?.body()?.string(),
                apiToken = token
            )
        }
    

    public fun buildArticlePath(issue: Issue, articleId: String): String {
        // If getIssuePath("42") gives "/files/42", article "7" maps to "/files/42/article/7.html"
        // with "/" as separator.
        return "${storageHelper.getIssuePath(issue.id)}${File.separator}article" +
            "${File.separator}$articleId.html"
    }

}
