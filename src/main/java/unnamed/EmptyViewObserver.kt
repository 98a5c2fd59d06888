/*
 * Listens to a RecyclerView adapter and reacts to inserts, removals, item changes and full
 * refreshes. It either toggles a RecyclerEmptyView's empty view or notifies a DataSetTarget. Each
 * constructor sets exactly one of the two. Moves only notify the target, because a move leaves the
 * item count unchanged.
 */
package unnamed

import android.view.View
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView
import androidx.recyclerview.widget.RecyclerView

internal class EmptyViewObserver : RecyclerView.AdapterDataObserver {

    val view: RecyclerEmptyView?
    val target: DataSetTarget?

    constructor(view: RecyclerEmptyView) : super() {
        this.view = view
        this.target = null
    }

    override fun onChanged() {
        updateEmptyViewIfNeeded()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        updateEmptyViewIfNeeded()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        target?.run {
            onDataSetChanged()
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        updateEmptyViewIfNeeded()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        updateEmptyViewIfNeeded()
    }

    fun updateEmptyView() {
        view?.run {
            val emptyView = this.emptyView
            if (emptyView != null) {
                // The empty view is hidden when the list is not visible or the adapter has items,
                // and shown when the list is visible and the adapter is null or empty. For
                // example, a visible list with 0 items shows it, and one with 3 items hides it.
                if (visibility != View.VISIBLE || getAdapter() != null && getAdapter()!!.getItemCount() != 0) {
                    // INVISIBLE rather than GONE keeps the empty view's layout space.
                    emptyView.setVisibility(View.INVISIBLE)
                } else {
                    emptyView.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    fun updateEmptyViewIfNeeded() {
        if (view != null) {
            updateEmptyView()
        }
        target?.run {
            onDataSetChanged()
        }
    }

    constructor(target: DataSetTarget) : super() {
        view = null
        this.target = target
    }
}
