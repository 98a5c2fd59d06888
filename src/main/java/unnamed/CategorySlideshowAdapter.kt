package unnamed

import androidx.fragment.app.Fragment
import com.telsanex.data.model.news.Category

/**
 * One page per category, the list of its slideshows (SlideshowListFragment), each given its
 * category under "category", which the page's view model (ViewModelFactory5 kind 3) is built for.
 * Item ids are category ids, like in CategoryPagerAdapter.
 */
internal class CategorySlideshowAdapter(fragment: Fragment, diffCallback: ItemDiffCallback<Any>)
    : DiffFragmentStateAdapter(fragment, diffCallback) {

    override fun containsItem(itemId: Long): Boolean {
        return asyncListDiffer.currentList.any {
            (it as Category).id == itemId
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = SlideshowListFragment()
        fragment.arguments = BundleUtils.bundleOf(Pair("category", getItem(position) as Category))
        return fragment
    }

    override fun getItemId(position: Int): Long {
        return (getItem(position) as Category).id
    }
}
