/*
 * Handles a click on one of a news list's section entries. It logs an analytics event, expands the
 * app bar and navigates to a section list for the fragment's category. Index 0 opens recent news;
 * any other index opens most popular.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.telsanex.kiosque.tvgrandeschaines.R

class HomeSectionClickListener(
    val fragment: NewsListFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only index 0 is singled out; every other value, negatives included, falls into the
        // most-popular branch.
        when (index) {
            // recent news
            0 -> {
                // On the home screen the label is fixed; in a category the label is built by
                // concat2 from the category title and "/last news".
                if (fragment.viewModel.isHome) {
                    fragment.newsTracker.trackEvent("Home", "click", "last news", null)
                } else {
                    fragment.newsTracker.trackEvent(
                        "Category",
                        "click",
                        concat2(
                            fragment.viewModel.category.title,
                            "/last news"
                        ),
                        null
                    )
                }
                // The app bar is expanded before navigating; if the fragment has no activity or
                // the layout lacks appBarLayout, the safe calls skip this step.
                fragment.activity?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(true)
                // Both branches use the same action and differ only in the number argument (0
                // here, 2 below) and the string resource passed.
                fragment.findNavController().navigate(
                    ActionCategoryToSectionNewsListFragment(
                        fragment.viewModel.category,
                        0, fragment.getString(R.string.recent_news)
                    )
                )
            }
            // most popular
            else -> {
                if (fragment.viewModel.isHome) {
                    fragment.newsTracker.trackEvent("Home", "click", "most popular", null)
                } else {
                    fragment.newsTracker.trackEvent(
                        "Category",
                        "click",
                        concat2(fragment.viewModel.category.title,
                            "/most popular"),
                        null
                    )
                }
                fragment.activity?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(true)
                fragment.findNavController().navigate(
                    ActionCategoryToSectionNewsListFragment(
                        fragment.viewModel.category,
                        2, fragment.getString(R.string.most_popular_news)
                    )
                )
            }
        }
    }
}
