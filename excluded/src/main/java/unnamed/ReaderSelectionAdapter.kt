/*
 * Adapts one RecyclerView to two layouts, chosen by which constructor ran. With an article list
 * and a click function, rows bind ItemData through ArticleViewHolder. With an action listener, row
 * 0 is a header and later rows bind action strings, each clickable through that listener. Every
 * override branches on the mode fixed at construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.kiosque.tvgrandeschaines.R

internal class ReaderSelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 comes from the article constructor and 1 from the listener constructor.
     */
    private val mode: Int

    private val items: List<Any?>

    private val listener: Any

    override fun getItemCount(): Int {
        // Mode 1 adds a row for the header, so with the empty list its constructor sets, the count
        // is 1: the header alone.
        return when (mode) {
            0 -> items.size
            else -> items.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            1 -> {
                if (position == 0) {
                    // In mode 1 the view type is a layout resource id, which onCreateViewHolder
                    // inflates directly.
                    R.layout.item_header
                } else {
                    R.layout.item_subject
                }
            }

            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> return ArticleViewHolder(
                this,
                ItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                )
            )

            else -> return ActionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)
            ).apply {
                // The listener is set once when the holder is made, not on each bind. The cast
                // holds because only mode 1, whose constructor takes an ActionListener, reaches
                // here.
                this.itemView.setOnClickListener(
                    SwitchClickListener(
                        11,
                        this,
                        listener as ActionListener
                    )
                )
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                with(holder as ArticleViewHolder) {
                    val article = items[position] as ItemData

                    this.bind(article, position)
                }
            }

            else -> {
                // Position 0 is the header row.
                if (position > 0) {
                    // Rows are shifted by the header, so position 1 reads items[0].
                    val action = items[position - 1] as String

                    (holder as ActionViewHolder).bind(action)
                }
            }
        }
    }

    constructor(items: List<ItemData>, onItemClick: DispatchingFunction) {
        this.mode = 0
        this.items = items
        this.listener = onItemClick
    }

    constructor(listener: ActionListener)  {
        this.mode = 1
        this.items = ArrayList()
        this.listener = listener
    }
}
