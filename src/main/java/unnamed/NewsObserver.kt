package unnamed

import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Hands one news block of NewsListFragment to its adapter: [block] 0 the latest news, 1 the most
 * read, each under its header, with the button that opens the whole section and the screen's banner
 * (above the latest news of a category, under the most read of the home).
 */
class NewsObserver(
    private val adapter: AdsBannerAdapter,
    private val fragment: NewsListFragment,
    private val block: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val news = value as List<NewsItem>? ?: emptyList()
        val isHome = fragment.viewModel.isHome
        val banner = NewsListFragment.createBannerItem(fragment)
        adapter.section = if (block == 0) 0 else 2
        adapter.items = NewsListFragment.buildItems(
            news,
            if (block == 0) R.string.recent_news else R.string.most_popular_news,
            R.string.see_all_news,
            fragment.resources.getInteger(R.integer.nb_news_column),
            if (block == 0 && !isHome) banner else null,
            if (block == 1 && isHome) banner else null,
            HomeSectionClickListener(fragment, block),
        )
        adapter.notifyDataSetChanged()
    }
}
