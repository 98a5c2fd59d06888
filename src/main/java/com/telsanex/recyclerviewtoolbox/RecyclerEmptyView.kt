package com.telsanex.recyclerviewtoolbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.EmptyViewObserver

/**
 * A recycler view that displays a given [emptyView] when given [Adapter] is empty.
 *
 * Whenever a new [Adapter] or a new [emptyView] is set, the [emptyView] state is refreshed.
 */
internal open class RecyclerEmptyView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    /**
     * Created once per view, so the same observer instance is registered on each adapter in turn
     * and can later be unregistered from it.
     */
    private val dataObserver = EmptyViewObserver(this)

    /**
     * View to show when given [Adapter] is empty.
     */
    var emptyView: View? = null
        set(view) {
            field = view

            // Clearing the empty view skips the refresh, so a previously shown empty view keeps
            // whatever visibility it last had.
            if (view != null) {
                dataObserver.updateEmptyView()
            }
        }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Detaches the observer from the previous adapter before it is replaced, so stale adapters
        // no longer drive the empty view.
        unregisterFromAdapter()
        super.setAdapter(adapter)

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver)
            // Refreshes immediately because registering alone triggers no callback until the new
            // adapter's data changes.
            dataObserver.updateEmptyView()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers the observer again that onDetachedFromWindow took off (a pager detaches and
        // attaches its pages), and shows what the adapter holds now.
        adapter?.let { adapter ->
            unregisterFromAdapter()
            adapter.registerAdapterDataObserver(dataObserver)
            dataObserver.updateEmptyView()
        }
    }

    override fun onDetachedFromWindow() {
        // Attaching the view again registers the observer again (onAttachedToWindow).
        unregisterFromAdapter()
        super.onDetachedFromWindow()
    }

    private fun unregisterFromAdapter() {
        adapter?.let { adapter ->
            if (adapter.hasObservers()) {
                // Unregistering an observer the adapter does not hold throws
                // IllegalStateException, which is swallowed here.
                try {
                    adapter.unregisterAdapterDataObserver(dataObserver)
                } catch (ignored: IllegalStateException) {
                    // The observer was not registered on this adapter
                }
            }
        }
    }
}
