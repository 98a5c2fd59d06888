package unnamed

import android.view.View
import androidx.core.util.Pair
import com.telsanex.avengers.tag.TagProvider
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

/**
 * A list of news, limited to the tag of [tagFilter] when there is one.
 */
abstract class BaseNewsListFragment : BaseListFragment<NewsFavoriteAdapter>() {

    open val tagFilter: Tag? get() = currentTag()

    open val tagProvider: Lazy<TagProvider>? = null

    /**
     * No tag: the list holds every news.
     */
    open fun currentTag(): Tag? = null

    /**
     * A click that carries shared elements opens the detail like [openNewsDetail].
     */
    open fun onNewsClicked(sharedElements: Array<SharedElement>, news: NewsItem) {
        openNewsDetail(emptyArray<Pair<View, String>>(), news)
    }

    /** A tap on a news cell goes through [onNewsClicked], which a list may route its own way. */
    override fun onNewsSharedClick(sharedElements: Array<SharedElement>, news: NewsItem) = onNewsClicked(sharedElements, news)
}
