/*
 * Gives DiffUtil identity and content checks for five model types, choosing one by the kind passed
 * in and casting both items to it. Each kind must match the list's item type: any unknown kind
 * falls to PageInfo, and a mismatch throws ClassCastException.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<S : Any>(private val kind: Int) : DiffUtil.ItemCallback<S>() {


    /**
     * DiffUtil asks this only for pairs that areItemsTheSame matched, so each branch just decides
     * whether a matched item changed.
     */
    override fun areContentsTheSame(oldItem: S, newItem: S): Boolean =
        when (kind) {
            0 -> {
                val old = oldItem as BrandDataObject
                val new = newItem as BrandDataObject
                // Brands are matched by name and compared by name, so a matched brand never counts
                // as changed.
                old.name == new.name
            }
            1 -> {
                val old = oldItem as NewsletterItem
                val new = newItem as NewsletterItem
                old.subscribed == new.subscribed
            }
            2 -> {
                val oldCategory = oldItem as com.telsanex.data.model.news.Category
                val newCategory = newItem as com.telsanex.data.model.news.Category
                // Uses Category's own equals, so that class decides which fields matter.
                newCategory == oldCategory
            }
            // Children are compared element by element and in order, so the same children in
            // another order count as changed.
            3 -> {
                val oldMenuItem= oldItem as HomeData
                val newMenuItem = newItem as HomeData
                oldMenuItem.id == newMenuItem.id
                        && oldMenuItem.items == newMenuItem.items
            }
            else -> {
                val old = oldItem as PageInfo
                val new = newItem as PageInfo
                old.remoteUrl == new.remoteUrl && old.localUri == new.localUri
            }
        }


    override fun areItemsTheSame(oldItem: S, newItem: S): Boolean =
        when (kind) {
            0 -> (oldItem as BrandDataObject).name == (newItem as BrandDataObject).name

            1 -> (oldItem as NewsletterItem).id == (newItem as NewsletterItem).id

            2 -> {
                val oldCategory = oldItem as com.telsanex.data.model.news.Category
                val newCategory = newItem as com.telsanex.data.model.news.Category
                oldCategory.apiId == newCategory.apiId
            }

            3 -> {
                val oldMenuItem= oldItem as HomeData
                val newMenuItem = newItem as HomeData
                // Sections match by title, so a renamed section is removed and reinserted instead
                // of updated.
                oldMenuItem.title == newMenuItem.title
            }

            else -> {
                val old = oldItem as PageInfo
                val new = newItem as PageInfo
                old.position == new.position
            }
        }

}
