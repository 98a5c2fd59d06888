package unnamed
import androidx.viewpager2.widget.ViewPager2

/**
 * Kind 4 of [PageChangeDispatcher], moved out of it line for line: no file builds a
 * PageChangeDispatcher of this kind (the slideshow's CategoryListFragment keeps its page index
 * with its own callback). The program builds kinds 2 (the news CategoryListFragment, as
 * CategoryPageChangeCallback(2, this)), 3 (NewsDetailPagingFragment) and 5 (ReaderActivity).
 * Out of the build.
 */
class PageChangeDispatcherUnbuiltRoles(val kind: Int, val target: Any) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(page: Int) {
        when (kind) {
            4 -> (target as com.telsanex.avengers.slideshow.section.CategoryListFragment).pageIndex = page
        }
    }
}
