package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * The rows of an issue list: an issue stays the same row by its id, and is unchanged only when all
 * of its values are equal.
 */
object IssueDiffCallback : DiffUtil.ItemCallback<IssueData>() {

    override fun areItemsTheSame(oldItem: IssueData, newItem: IssueData): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: IssueData, newItem: IssueData): Boolean = oldItem == newItem
}
