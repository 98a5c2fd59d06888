/*
 * Shows all edito items in one RecyclerView cell: the count is 1 whenever the list has an item,
 * and the whole list is bound to a single EditoViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R

class EditoCellAdapter(
    private val inflater: LayoutInflater,
    private val listener: EditoListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<NewsItem>? = null

    override fun getItemCount(): Int =
        if (items.isNullOrEmpty()) 0
        else 1

    /**
     * The stable id comes from the first item, with the default as fallback when the list is null
     * or empty.
     */
    override fun getItemId(position: Int): Long =
        items?.firstOrNull()?.id ?: super.getItemId(position)

    /**
     * The layout id is also the view type, so onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int): Int = R.layout.cell_edito

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditoViewHolder).bind(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EditoViewHolder(
            inflater.inflate(viewType, parent, false),
            listener,
        )
}
