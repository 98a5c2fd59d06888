package unnamed

import androidx.recyclerview.widget.DiffUtil.ItemCallback as DiffItemCallback

class SectionDiffCallback : DiffItemCallback<BrandData>() {

    override fun areContentsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
        // Contents match when the titles are equal and the item lists have the same size and the
        // new items are all contained in the old.
        if (oldItem.title == newItem.title) {
            val oldItems = oldItem.issues
            // Order is ignored, so a reordered list counts as unchanged. Duplicates can also fool
            // the check: old [a, a, b] and new [a, b, b] pass.
            if (oldItems.size == newItem.issues.size && oldItems.containsAll(newItem.issues)) {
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
