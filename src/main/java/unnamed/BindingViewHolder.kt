/*
 * RecyclerView holder keeping a BrandItemBinding; its root view must be a LinearLayoutCompat or
 * the cast throws.
 */
package unnamed

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val binding: BrandItemBinding) :
    RecyclerView.ViewHolder(binding.rootView as LinearLayoutCompat)
