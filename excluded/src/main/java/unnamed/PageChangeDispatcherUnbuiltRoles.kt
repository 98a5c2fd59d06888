package unnamed
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeListener

import com.telsanex.avengers.news.categories.list.CategoryListFragment

/**
 * Kinds 2 and 4 of [PageChangeDispatcher], moved out of it line for line: no file builds a
 * PageChangeDispatcher of these kinds (the news CategoryListFragment builds
 * CategoryPageChangeCallback(2, this), the slideshow's CategoryListFragment its own callback).
 * The program builds kinds 3 (NewsDetailPagingFragment) and 5 (ReaderActivity). Out of the build.
 */
class PageChangeDispatcherUnbuiltRoles(val kind: Int, val target: Any) : PageChangeListener() {

    override fun onPageSelected(page: Int) {
        when (kind) {
            2 -> (target as CategoryListFragment).currentIndex = page
            4 -> (target as com.telsanex.avengers.slideshow.section.CategoryListFragment).pageIndex = page
        }
    }
}
