package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows one item of type [T]; [bind] also gets the item shown before, if any.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    /** The item bound last, or null before the first bind. */
    var item: T? = null

    /**
     * Takes the item shown before as the first argument and the item to show as the second: every
     * subclass renders the second one.
     */
    abstract fun bind(previous: T?, current: T?)

    fun bind(newItem: T) {
        val previous = item
        item = newItem
        bind(previous, newItem)
    }
}
