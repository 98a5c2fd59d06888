/*
 * Builds one pager page per category in the differ's current list, keyed by category id. Tag-type
 * categories open a tag news list and every other type opens the general news list, both with the
 * category in the arguments under "category".
 */
package unnamed

import androidx.fragment.app.Fragment
import com.telsanex.avengers.news.list.tag.NewsOfTagListFragment
import com.telsanex.data.model.news.Category

/**
 * Item ids are category ids. containsItem and getItemId must use the same key so pages stay
 * matched to their categories.
 */
class CategoryPagerAdapter(fragment: Fragment, diffCallback: ItemDiffCallback<Any>)
    : DiffFragmentStateAdapter(fragment, diffCallback) {

    /**
     * Scans the whole current list, so the cost grows with the number of categories; it returns
     * false once a category leaves the list, which lets the pager drop its fragment.
     */
    override fun containsItem(id: Long): Boolean {
        return asyncListDiffer.currentList.any {
            (it as Category).id == id
        }
    }

    override fun createFragment(position: Int): Fragment {
        val category = getItem(position) as Category
        return when (category.displayType) {
            CategoryType.TAG -> {
                val fragment = NewsOfTagListFragment()
                fragment.arguments = BundleUtils.bundleOf(Pair("category", category))
                fragment
            }
            else -> {
                val fragment = NewsListFragment()
                fragment.arguments = BundleUtils.bundleOf(Pair("category", category))
                fragment
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return (getItem(position) as Category).id
    }
}
