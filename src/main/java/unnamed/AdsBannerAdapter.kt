package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * One block of NewsListFragment's list, as NewsListFragment.buildItems makes it: its banners
 * (AdBannerListItem), its header (SectionHeaderItem), its news (NewsCellItem) and its action button
 * (ActionItem). The layout of each row is its view type; a news cell's taps go to [listener].
 */
class AdsBannerAdapter(
    private val inflater: LayoutInflater,
    private val lifecycleOwner: LifecycleOwner,
    private val adsProvider: AdsInitializerContract,
    private val placeHolderHelper: PlaceHolderHelper,
    private val listener: EditoListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), NewsItemListener {

    var items: List<Any> = emptyList()

    /** The feed section that the block lists (NewsObserver sets it): 0 the latest, 2 the most read. */
    var section = 0

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is AdBannerListItem -> R.layout.cell_news_banner
        is SectionHeaderItem -> R.layout.item_header
        is ActionItem -> R.layout.cell_news_action
        // A news without a picture takes the cell that has no picture view.
        else -> if ((item as NewsCellItem).newsItem.picUrl.isNullOrEmpty()) R.layout.cell_news_item_no_img else R.layout.cell_news_item_small
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.cell_news_banner -> BannerViewHolder(view, lifecycleOwner, adsProvider, placeHolderHelper)
            R.layout.item_header -> object : RecyclerView.ViewHolder(view) {}
            R.layout.cell_news_action -> ActionButtonViewHolder(view)
            else -> NewsItemBinder(view, this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SectionHeaderItem -> (holder.itemView as TextView).setText(item.titleRes)
            // The blocks share their cells' view types, so a cell may have been made by another
            // block's adapter: its taps go to the block that binds it.
            is NewsCellItem -> (holder as NewsItemBinder).apply { listener = this@AdsBannerAdapter }.bind(item.newsItem)
            else -> (holder as BaseViewHolder<Any?>).bind(item)
        }
    }

    /** Binds the block's banners again even though their alias is unchanged, so each asks for an ad anew. */
    fun reloadBanners() {
        items.forEachIndexed { position, item -> if (item is AdBannerListItem) notifyItemChanged(position, RELOAD) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        if (RELOAD in payloads && item is AdBannerListItem) {
            (holder as BaseViewHolder<Any?>).bind(null, item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onNewsClick(news: NewsItem) {
        listener.openNews(news)
    }

    override fun onTagClick(tag: Tag) {
        listener.onTagClick(tag)
    }

    /** The section of the tapped cell's block is handed on with it, so the pager lists that block. */
    override fun onNewsSharedClick(sharedElements: Array<SharedElement>, news: NewsItem) {
        (listener as NewsListFragment).navigateToNewsItem(sharedElements, news, section)
    }

    private companion object {
        const val RELOAD = "reload"
    }
}
