package unnamed

import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem

/** The navigation actions that leave a section news list. */
class SectionNewsListDirections private constructor() {
    companion object {
        /** Opens the detail of [news], with the category and list type of the section it came from. */
        fun actionToNewsDetail(category: Category, sectionType: Int, news: NewsItem?): ActionListGoToNewsDetail =
            ActionListGoToNewsDetail(
                category = category,
                sectionId = sectionType,
                firstItem = news,
                tag = null,
                id = null,
                path = null,
                showFavorites = false,
            )
    }
}
