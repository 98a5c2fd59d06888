/*
 * A view holder whose button reports a click on the whole cell to the callback, with a null second
 * argument; bind shows no per-item data.
 */
package unnamed

import com.google.android.material.button.MaterialButton

internal class ButtonViewHolder(
    private val binding: CellKioskSubscriptionBinding,
    private val listener: IssueClickCallback,
) : BaseViewHolder<BrandData>(binding.root) {

    init {
        (binding.button as MaterialButton).setOnClickListener {
            listener.clicked(binding.root, null)
        }
    }

    override fun bind(data: BrandData?, payload: BrandData?) {}

    companion object {
        val VIEW_TYPE = 0
    }
}
