package unnamed

import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import kotlinx.coroutines.flow.Flow

/**
 * The news of the app: the favorites kept on the device, and the lists and details fetched from
 * the content API and stored locally.
 */
interface CommentApi {
    fun getFavoriteNews(): Flow<List<NewsItem>>

    suspend fun refreshNewsByCategory(category: Category, maxNewsNumber: Int): ApiResponse<HomeBlocksQuery.Data>

    suspend fun refreshLatestNews(category: Category, force: Boolean, limit: Int?, tag: String): ApiResponse<NewsListData?>

    suspend fun refreshMostReadNews(category: Category, force: Boolean, limit: Int?, tag: String): ApiResponse<NewsListData?>

    /** The detail of the news of [apiId], or of the news at [path] on the website. */
    suspend fun fetchNewsDetail(apiId: String?, publicId: String?, sectionId: String?, path: String? = null): ApiResponse<IdPair?>

    suspend fun fetchVideos(publicIDs: ArrayList<String>, apiIDs: List<String>): ApiResponse<NewsListData?>

    suspend fun fetchTagNews(tag: Tag, next: String?, maxNewsNumber: Int): ApiResponse<NewsListData?>

    suspend fun deleteNews(apiId: String): Boolean
}
