/*
 * Bookmarks a news item through the fragment's handler, anchored to the binding's root view. It
 * throws if binding is null or is not a FragmentNewsFavoriteBinding.
 */
package unnamed

import android.widget.FrameLayout
import com.telsanex.data.model.news.NewsItem

suspend fun saveBookmark(newsListFragment: NewsListFragment, newsItem: NewsItem) {
    val saveBookmarkHandler = newsListFragment.saveBookmarkHandler
    val binding = newsListFragment.binding
    val root: FrameLayout = (binding!! as FragmentNewsFavoriteBinding).root
    saveBookmarkHandler.save(root, newsItem)
}
