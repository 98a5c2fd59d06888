/*
 * Loads pages of news items for one category from ContentRepository. It uses a string cursor as
 * the paging key and passes along both score lists from newsSetup.
 */
package unnamed

import com.telsanex.data.model.news.Category
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telsanex.data.model.news.NewsItem

class CategoryNewsLoader(
    val category: Category,
    val remoteRepository: ContentRepository,
    val newsSetup: SlideshowSetupHolder
) : PagingSource<String, NewsItem>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, NewsItem> {
        // The home category is sent as null; other categories are sent as is.
        val response = remoteRepository.getTopStories(
            category.takeIf { !it.isHome() },
            params.loadSize,
            params.key,
            (newsSetup as ScoredList).secondaryScores,
            (newsSetup as ScoredList).primaryScores
        )
        if (response.success) {
            // The cursor of the first returned item becomes the next key. Empty or null data gives
            // a null key, which ends paging.
            val nextKey = response.data?.firstOrNull()?.cursor
            // Item counts before and after this page are unknown
            return LoadResult.Page(response.data.orEmpty(), null, nextKey ,Int.MIN_VALUE, Int.MIN_VALUE)
        }
        return LoadResult.Error(IllegalStateException())
    }
    override fun getRefreshKey(state: PagingState<String, NewsItem>): String? {
        return null
    }

}
