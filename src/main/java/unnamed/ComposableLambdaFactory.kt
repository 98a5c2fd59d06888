package unnamed

import com.telsanex.data.model.news.NewsItem

/**
 * Helpers for the news items.
 */
object ComposableLambdaFactory {

    /**
     * The user's own choice wins over the saved flag that came with the item.
     */
    @JvmStatic
    fun isSavedItem(item: NewsItem): Boolean = item.userSaved ?: item.saved
}
