/*
 * Shows issue items in a RecyclerView. createBinding inflates either the grid item layout or the
 * list item layout, depending on issueDisplay, and wraps the view in an ItemViewHolder together
 * with the click listener. onBindViewHolder hands the item at each position to that holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.kiosque.tvgrandeschaines.R

class IssueAdapter(
    val issueViewHolderFactory: Any,
    val issueActions: ClickListener?,
    val issueDisplay: IssueDisplay,
    brandTheme: Boolean,
    val source: String,
) : BaseBindingAdapter(1) {

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemViewHolder {
        // The inflater comes from the parent's context rather than from the layoutInflater passed
        // in, and attachToRoot is false so the RecyclerView attaches the view itself.
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (issueDisplay == IssueDisplay.Grid) R.layout.item_issue_grid else R.layout.item_issue,
                parent,
                false
            ),
            issueActions
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder was created by createBinding.
        val issueViewHolder: ItemViewHolder = holder as ItemViewHolder
        issueViewHolder.bind(getItem(position))
    }
}
