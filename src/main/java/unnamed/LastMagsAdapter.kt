/*
 * Shows BrandData items in a RecyclerView, each one in a cell_last_mags layout that holds a nested
 * list, a title and a see-more button. All rows share one view type. onCreateViewHolder inflates
 * the cell and looks up its three children by ID. onBindViewHolder passes each item to
 * IssuesViewHolder2, which gets the listener, list config and tracking helper given to this
 * adapter. Changes between lists are worked out by SectionDiffCallback.INSTANCE.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.telsanex.kiosque.tvgrandeschaines.R

class LastMagsAdapter(
    val layoutInflater: LayoutInflater,
    val trackingHelper: AppScope,
    val issuesListInitializer: IssueListConfig,
    listener: IssueClickListener
) : ListAdapter<BrandData, RecyclerView.ViewHolder>(SectionDiffCallback.INSTANCE) {
    val listener: ClickListener = listener

    override fun getItemViewType(i: Int): Int {
        // The layout resource ID is used as the view type and never changes, so every row uses the
        // same holder pool.
        val position = R.layout.cell_last_mags
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IssuesViewHolder2).bind(null, getItem(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.cell_last_mags, viewGroup, false)
        // The children are looked up in the order list, title, button. The first one missing
        // throws a NullPointerException naming its resource.
        val lastMagsRV = ViewBindings.findChildViewById<View>(view, R.id.lastMagsRV) as RecyclerView?
        if (lastMagsRV != null) {
            val lastMagsTitleTV = ViewBindings.findChildViewById<View>(view, R.id.lastMagsTitleTV) as AppCompatTextView?
            if (lastMagsTitleTV != null) {
                val seeMoreBtn = ViewBindings.findChildViewById<View>(view, R.id.seeMoreBtn) as MaterialButton?
                if (seeMoreBtn != null) {
                    // The cast assumes the layout's root view is a ConstraintLayout.
                    val rootView = view as ConstraintLayout
                    val binding = ItemBinding(rootView, lastMagsRV, lastMagsTitleTV, seeMoreBtn, 3)
                    return IssuesViewHolder2(binding, listener, issuesListInitializer, trackingHelper)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.seeMoreBtn))
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lastMagsTitleTV))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lastMagsRV))
    }
}
