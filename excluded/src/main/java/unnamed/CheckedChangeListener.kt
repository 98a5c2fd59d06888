/*
 * Forwards a checkbox toggle to the owning adapter's subscriptionHandler, and kind decides how the
 * owner and payload are read.
 */
package unnamed

import android.widget.CompoundButton

class CheckedChangeListener(
    val owner: ItemListAdapter,
    val payload: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Kind 0 treats the payload as a BrandItem and passes the ids of all its newsletters,
        // while any other kind passes the one NewsletterItem id. A mismatched owner or payload
        // throws ClassCastException.
        when (kind) {
            0 -> (owner as NewsletterBrandAdapter).subscriptionHandler.addItemsToList(
                (payload as BrandItem).name,
                (payload as BrandItem).newsletters.map { it.id },
                isChecked
            )
            else -> (owner as NewsletterSubscriptionAdapter).subscriptionHandler.addItemsToList(
                (payload as NewsletterItem).name,
                listOf((payload as NewsletterItem).id),
                isChecked
            )
        }
    }

}
