package unnamed

import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import kotlinx.coroutines.flow.Flow

/** The news feed's local store, as the remote repositories and the category loader read and fill it. */
interface ServiceConfig {
    fun getFavoriteNews(): Flow<List<NewsItem>>

    suspend fun saveLatestNews(category: Category, force: Boolean, items: List<*>, tag: String)

    suspend fun saveMostReadNews(category: Category, force: Boolean, items: List<*>, tag: String)
}
