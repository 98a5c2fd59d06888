package unnamed

import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.telsanex.data.model.news.Category

internal class CategorySlideshowViewModel(
  public val category: Category,
  public val slideshowRepository: ContentRepository
) : ViewModel() {
  /**
   * Paging flow of 20 items per page; the factory builds a new CategorySlideshowSource each time the pager
   * needs one, always for this category.
   */
  public val slideshows = Pager(config = PagingConfig(
      pageSize = 20), pagingSourceFactory = {
        CategorySlideshowSource(category = category, slideshowRepository = slideshowRepository)
      }).flow
}
