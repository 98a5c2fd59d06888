/*
 * On each call, kind 0 builds a NewsDetailViewModelFactory from the fragment's newsId and portalId
 * arguments, and any other kind returns the host activity as NewsDetailState.
 */
package unnamed

import com.telsanex.avengers.news.detail.item.NewsDetailFragment

internal class NewsDetailFactoryProvider(private val fragment: NewsDetailFragment, private val kind: Int) :
    (() -> Any?) {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val newsId = fragment.args.newsId
                val portalId = fragment.args.portalId
                NewsDetailViewModelFactory(fragment.viewModelFactory, newsId, portalId)
            }
            else -> {
                // Throws if the fragment is detached or the activity is not a NewsDetailState.
                fragment.requireActivity() as NewsDetailState
            }
        }
    }
}
