package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.telsanex.avengers.news.categories.list.CategoryListFragment

/**
 * Keeps the page selected in the category pager as the fragment's current index, which the
 * fragment saves and restores. [kind] tells which pager registered it.
 */
class CategoryPageChangeCallback(
    @JvmField val kind: Int,
    private val fragment: CategoryListFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.currentIndex = position
    }
}
