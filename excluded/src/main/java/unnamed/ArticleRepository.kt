package unnamed

import com.telsanex.bliss.helpers.IssueHelper
import com.telsanex.bliss.network.model.APINews
import java.io.File
import kotlinx.coroutines.withContext

public class ArticleRepository(
    val dataService: DataService,
    val apiService: ApiService,
    val networkInfo: ConnectionChecker,
    val storageHelper: IssueStore,
    val appDispatchers: AppDispatchers,
    val issueHelper: IssueHelper,
) : ArticleAvailabilityFilter {
    override suspend fun saveArticles(entities: ArrayList<APINews>) {
        withContext(appDispatchers.io) { storeNews(entities) }
    }

    override suspend fun clearMagazines() {
        withContext(appDispatchers.io) { dataService.magazineStore.clear() }
    }
    
    /**
     * Returns null when no token is obtained; a failed request still yields a result with null
     * content and the token.
     */
    public suspend fun fetchAuthorizedContent(issue: Issue, articleId: String): ArticleResult? = 
        issueHelper.fetchApiToken(issue)?.let { token ->
            ArticleResult(
                content = runCatching { 
                    apiService.getArticle(
                        authToken = token.accessToken, 
                        newsId = articleId, 
                        lastModified = null
                    ) 
                }.onFailure {
                    Logger.error()
                }.getOrNull()?.body?.string(),
                apiToken = token
            )
        }
    
    override suspend fun readStoredIssues() = withContext(appDispatchers.io) { 
        dataService.magazineStore.readAll() 
    }

    public fun buildArticlePath(issue: Issue, articleId: String): String {
        return "${storageHelper.getIssuePath(issue.id)}${File.separator}article" +
            "${File.separator}$articleId.html"
    }

    public suspend fun markArticlesRead(unreadArticles: List<APINews>) {
        runCatching {
            // Requests all unread ids in one call, e.g. ids a and b become "a,b".
            val response = apiService.getNews(unreadArticles.joinToString(",") { it.id })
            // Only a successful response is stored; failures are logged and never reach the
            // caller.
            if (response.raw.isSuccessful()) {
                storeNews(response.body)
            }
        }.onFailure {
            Logger.error()
        }
    }
    
    /**
     * Unread articles are fetched before the fresh list is stored, so findUnread sees the state
     * before this sync.
     */
    override suspend fun syncArticles(freshArticles: ArrayList<APINews>) {
        val unreadArticles = withContext(appDispatchers.io) {
            dataService.newsStore.findUnread(freshArticles)
        }
        
        if (unreadArticles.isNotEmpty()) {
            markArticlesRead(unreadArticles)
        }
        
        withContext(appDispatchers.io) {
            storeNews(freshArticles)
        }
    }
    
    /**
     * Null input stores nothing; magazines are deduplicated by id, while every news item is saved.
     */
    public fun storeNews(news: List<APINews>?) {
        news?.map { it.toMagazine(it.id) }?.distinctBy { it.id }?.let { 
            dataService.magazineStore.saveMagazines(it) 
        }
        news?.forEach {
            dataService.newsStore.save(it.toNewsEntity(it.id, it.issueId))
        }
    }
}
