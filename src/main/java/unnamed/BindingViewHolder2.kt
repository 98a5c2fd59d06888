/*
 * Holds an ItemNewsletterBinding and gives its root view to RecyclerView.ViewHolder.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder2(
    val binding: ItemNewsletterBinding
) : RecyclerView.ViewHolder(binding.root)
