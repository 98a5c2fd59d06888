package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag

/**
 * A plain list of news cells, each inflated from [layoutRes] and bound by a [NewsItemBinder] that
 * reports its clicks to [listener]. A tag's list gives its [tag], so that its cells' tag buttons
 * don't open it again.
 */
class NewsFavoriteAdapter(
    context: Context,
    private val layoutRes: Int,
    private val listener: NewsItemListener,
    private val tag: Tag? = null
) : ListAdapter<NewsItem, NewsItemBinder>(DIFF_CALLBACK) {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsItemBinder =
        NewsItemBinder(inflater.inflate(layoutRes, parent, false), listener, tag)

    override fun onBindViewHolder(holder: NewsItemBinder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsItem>() {
            override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean = oldItem == newItem
        }
    }
}
