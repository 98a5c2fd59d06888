/*
 * A ListAdapter base whose diff callback is chosen by the constructor argument; subclasses supply
 * createBinding, which builds every row's view holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter

/**
 * An asItem of 1 selects IssueDiffCallback. Any other value selects SectionDiffCallback.
 */
abstract class BaseBindingAdapter(asItem: Int) : ListAdapter<Any, RecyclerView.ViewHolder>(
    ((if (asItem == 1) IssueDiffCallback else SectionDiffCallback.INSTANCE) as DiffUtil.ItemCallback<Any>)
) {

    /**
     * viewType is ignored, so every row is built the same way by createBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return createBinding(inflater, parent)
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder
}
