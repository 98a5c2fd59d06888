package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telsanex.data.model.news.Category

/**
 * The pages of a category's slideshows (CategorySlideshowViewModel's), from the content API's top
 * stories of the category, asked as CategoryNewsLoader asks them: the home category as no
 * category, the page size as the count, the key as the story to start after.
 */
class CategorySlideshowSource(
    private val category: Category,
    private val slideshowRepository: ContentRepository,
) : PagingSource<String, SlideShowLite>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SlideShowLite> {
        val response = slideshowRepository.getTopStories(category.takeIf { !it.isHome() }, params.loadSize, params.key, emptyList(), emptyList())
        if (!response.success) return LoadResult.Error(IllegalStateException(response.message))
        // As in CategoryNewsLoader, the first item's cursor is the next key; none ends the paging.
        return LoadResult.Page(response.data.orEmpty(), null, response.data?.firstOrNull()?.cursor)
    }

    override fun getRefreshKey(state: PagingState<String, SlideShowLite>): String? = null
}
