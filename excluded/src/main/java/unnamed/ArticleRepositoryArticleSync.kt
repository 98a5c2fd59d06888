package unnamed

import com.telsanex.bliss.network.model.APINews
import kotlinx.coroutines.withContext

/**
 * ArticleRepository's side as an ArticleAvailabilityFilter (the interface of another version,
 * which no file holds: the first commit's ArticleAvailabilityFilter is a class), moved out of it
 * line for line: nothing in the program calls saveArticles, clearMagazines, readStoredIssues or
 * syncArticles, and DataService holds no magazineStore or newsStore, nor APINews a toMagazine or
 * toNewsEntity. Out of the build.
 */
object ArticleRepositoryArticleSync {
    suspend fun ArticleRepository.saveArticles(entities: ArrayList<APINews>) {
        withContext(appDispatchers.io) { storeNews(entities) }
    }

    suspend fun ArticleRepository.clearMagazines() {
        withContext(appDispatchers.io) { dataService.magazineStore.clear() }
    }

    suspend fun ArticleRepository.readStoredIssues() = withContext(appDispatchers.io) { 
        dataService.magazineStore.readAll() 
    }

    suspend fun ArticleRepository.markArticlesRead(unreadArticles: List<APINews>) {
        runCatching {
            // Requests all unread ids in one call, e.g. ids a and b become "a,b".
            val response = apiService.getArticles(unreadArticles.joinToString(",") { it.articleId })
            // Only a successful response is stored; failures are logged and never reach the
            // caller.
            if (response.isSuccessful) {
                withContext(appDispatchers.io) { storeNews(response.body()) }
            }
        }.onFailure {
            Logger.error()
        }
    }
    
    /**
     * Unread articles are fetched before the fresh list is stored, so findUnread sees the state
     * before this sync.
     */
    suspend fun ArticleRepository.syncArticles(freshArticles: ArrayList<APINews>) {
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
    fun ArticleRepository.storeNews(news: List<APINews>?) {
        news?.map { it.toMagazine(it.articleId) }?.distinctBy { it.id }?.let { 
            dataService.magazineStore.saveMagazines(it) 
        }
        news?.forEach {
            dataService.newsStore.save(it.toNewsEntity(it.articleId, it.hashParution))
        }
    }
}
