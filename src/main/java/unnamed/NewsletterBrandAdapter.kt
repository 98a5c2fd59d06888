/*
 * Binds brand rows: each row shows a logo or the name, the number of subscribed newsletters, a
 * switch that is on only when every newsletter of the brand is subscribed, and a nested grid of
 * those newsletters. Flipping the switch passes the brand and its new state to the subscription
 * handler. Tapping the header toggles the expand checkbox, and that checkbox shows or hides the
 * nested newsletter list.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import com.telsanex.bliss.baseui.components.view.AutoAdjustGridLayoutManager
import com.telsanex.kiosque.tvgrandeschaines.R

class NewsletterBrandAdapter(val subscriptionHandler: SubscriptionHandler) : ListAdapter<BrandDataObject, BindingViewHolder>(
        DIFF_CALLBACK
) {
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback<BrandDataObject>(0)
    }

    var expandAll = false

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val b = holder.binding
        val item = getItem(position) ?: return

        b.checkboxExpand.setOnCheckedChangeListener { _, isChecked -> b.containerNewsletters.isVisible = isChecked }
        b.header.setOnClickListener {
            b.checkboxExpand.isChecked = !b.checkboxExpand.isChecked
        }
        // With expandAll set, only the first row is forced open and gets its more label shown.
        if (expandAll && position == 0) {
            b.checkboxExpand.isChecked = true
            b.tvMore.show()
        }
        val icon = item.logoRes
        val text = item.name
        if (icon != null) {
            b.ivLogo.setImageResource(icon)
            b.ivLogo.contentDescription = text
        } else {
            b.tvName.text = text
        }
        // Exactly one of logo and name is visible, chosen by whether the brand has a logo
        // resource.
        b.ivLogo.isVisible = icon != null
        b.tvName.isVisible = icon == null

        val newsletters = item.newsletters as List<NewsletterItem>
        val newslettersCount = newsletters.count { it.subscribed }
        // With no subscribed newsletters the count label is hidden instead of showing 0.
        if (newslettersCount > 0) {
            b.tvCount.text = newslettersCount.toString()
            b.tvCount.show()
        } else {
            b.tvCount.hide()
        }

        // The previous row's listener is dropped and the listener attached after the switch is
        // set, so the programmatic check does not call onBrandChecked.
        b.switchBtn.setOnCheckedChangeListener(null)
        b.switchBtn.isChecked = newsletters.all { it.subscribed }

        b.switchBtn.setOnCheckedChangeListener { _, isChecked ->
            subscriptionHandler.onBrandChecked(item, isChecked)
        }

        val rv = b.rvNewsletters
        val ctx = rv.context
        // The span count is the screen width divided by the column width, rounded to the nearest
        // whole number; for example 1080 px over 300 px gives 3.6 + 0.5, which truncates to 4.
        rv.layoutManager = AutoAdjustGridLayoutManager(ctx, 1).also { mg ->
            ctx?.resources?.displayMetrics?.let { metrics ->
                mg.spanCount = (metrics.widthPixels / ctx.resources.getDimension(R.dimen.pmc_grid_column_width) + 0.5).toInt()
            }
        }
        val xl = NewsletterSubscriptionAdapter(subscriptionHandler)
        xl.submitList(newsletters)
        rv.adapter = xl
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
            BindingViewHolder(
                    BrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
