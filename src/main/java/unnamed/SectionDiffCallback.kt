package unnamed

import androidx.recyclerview.widget.DiffUtil

class SectionDiffCallback : DiffUtil.ItemCallback<BrandData>() {

    override fun areContentsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
        // Contents match when the titles are equal and the item lists are equal, element by
        // element and in order.
        if (oldItem.title == newItem.title) {
            val oldItems = oldItem.issues
            // Order and duplicates both count, so a reordered list counts as changed.
            if (oldItems == newItem.issues) {
                return true
            }
        }
        return false
    }

    override fun areItemsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
        // Identity depends only on id. A changed title with the same id is therefore an update,
        // not a new item.
        return oldItem.titleId == newItem.titleId
    }

    companion object {
        @JvmField
        val INSTANCE = SectionDiffCallback()
    }
}
