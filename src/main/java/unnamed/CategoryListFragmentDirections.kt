package unnamed

import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

/**
 * The navigation actions that leave the category list.
 */
class CategoryListFragmentDirections private constructor() {
    companion object {
        /**
         * Opens the detail of [news] alone, from the list of [tag].
         */
        fun actionToNewsDetail(news: NewsItem?, tag: Tag?): ActionListGoToNewsDetail =
            ActionListGoToNewsDetail(
                category = null,
                sectionId = -1,
                firstItem = news,
                tag = tag,
                id = null,
                path = null,
                showFavorites = false,
            )
    }
}
