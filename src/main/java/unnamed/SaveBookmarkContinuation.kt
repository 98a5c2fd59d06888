/*
 * Builds a suspend block that saves the item through the fragment's saveBookmarkHandler, using the
 * binding root. A null binding at run time throws.
 */
package unnamed

import com.telsanex.avengers.news.detail.list.NewsDetailPagingFragment
import com.telsanex.data.model.news.NewsItem
import kotlinx.coroutines.CoroutineScope

fun saveBookmark(fragment: NewsDetailPagingFragment, item: NewsItem): suspend CoroutineScope.() -> Unit = {
    fragment.saveBookmarkHandler
        .save(
            root = fragment.binding!!.root,
            newsItem = item,
        )
}
