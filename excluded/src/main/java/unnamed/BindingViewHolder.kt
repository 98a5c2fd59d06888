package unnamed

import androidx.appcompat.widget.LinearLayoutCompat

/**
 * Holds the generated brand item binding; its root view must be a LinearLayoutCompat.
 */
class BindingViewHolder(val binding: BrandItemBinding) :
    androidx.recyclerview.widget.g(binding.rootView as LinearLayoutCompat)
