/*
 * Lists the entries given to submit, loading each ArticlePage's image and marking the row at
 * selectedPosition as activated; taps pass the row's position to the click handler.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.kiosque.tvgrandeschaines.R

/** The table of contents' entries: each article's picture, the current one highlighted. */
class TocAdapter(
    private val inflater: LayoutInflater,
    private val clickHandler: TocClickHandler
) : RecyclerView.Adapter<TocAdapter.EntryHolder>() {

    /**
     * Changing it redraws nothing until the adapter is notified.
     */
    var selectedPosition = 0
    private val items = ArrayList<Any?>()

    fun submit(entries: List<*>) {
        // Replaces the whole list; notifyDataSetChanged then rebinds every row.
        items.clear()
        items.addAll(entries)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder =
        EntryHolder(inflater.inflate(R.layout.item_table_of_content, parent, false))

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        holder.itemView.isActivated = position == selectedPosition
        holder.image.load((items[position] as? ArticlePage)?.urlImage)
        // The position is read at tap time, not bind time, and is NO_POSITION (-1) once the row
        // has left the adapter.
        holder.itemView.setOnClickListener { clickHandler.onItemClick(holder.bindingAdapterPosition) }
    }

    class EntryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.tocImage)
    }
}
