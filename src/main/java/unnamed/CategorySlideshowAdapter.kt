package unnamed

import androidx.fragment.app.Fragment
import com.telsanex.avengers.slideshow.SlideshowFragment
import com.telsanex.data.model.news.Category

/**
 * One slideshow page per category, each given its category's api id under "id", the key that
 * SlideshowFragment's view model loads its slideshow with. Item ids are category ids, like in
 * CategoryPagerAdapter.
 */
internal class CategorySlideshowAdapter(fragment: Fragment, diffCallback: ItemDiffCallback<Any>)
    : DiffFragmentStateAdapter(fragment, diffCallback) {

    override fun containsItem(itemId: Long): Boolean {
        return asyncListDiffer.currentList.any {
            (it as Category).id == itemId
        }
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = SlideshowFragment()
        fragment.arguments = BundleUtils.bundleOf(Pair("id", (getItem(position) as Category).apiId))
        return fragment
    }

    override fun getItemId(position: Int): Long {
        return (getItem(position) as Category).id
    }
}
