package unnamed

import androidx.navigation.NavDirections
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

/** The navigation actions that start the news detail graph of the news detail screen. */
object NavArgsFactory {
    /** Opens a single article, found by its id or its path. */
    fun goToNewsDetailFragment(id: String?, path: String?): NavDirections =
        ActionListGoToNewsDetail(
            category = null,
            sectionId = -1,
            firstItem = null,
            tag = null,
            id = id,
            path = path,
            showFavorites = false,
        )

    /** Opens the pager of a category, section, tag or the favorites, starting at [firstItem]. */
    fun goToPagingNewsDetailFragment(
        firstItem: NewsItem?,
        category: Category?,
        sectionId: Int,
        tag: Tag?,
        showFavorites: Boolean,
    ): NavDirections = ActionGoToPagingNewsDetailFragment(firstItem, category, sectionId, tag, showFavorites)
}
