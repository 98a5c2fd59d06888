/*
 * Builds a category pager inside a Robolectric activity and checks the label that TabConfigurator
 * gives each tab. The host fragment is attached before the adapter is created from it, and
 * submitList fills the adapter. Each position's tab is then configured in turn and its text read
 * back.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.telsanex.data.model.news.Category
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.DiffFragmentStateAdapter.Companion.submitList

/** The news category pager's tabs: DiffFragmentStateAdapter holds the categories, TabConfigurator names the tabs. */
@RunWith(RobolectricTestRunner::class)
class CategoryTabsTest {

    @Test
    fun eachTabIsNamedAfterItsCategoryAndTheHomeTabGetsTheHomeLabel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is set so that Material's TabLayout finds the theme attributes it needs
        // when building tabs.
        activity.setTheme(R.style.AppTheme)
        val host = Fragment()
        // commitNow attaches the host synchronously, so it already has a child fragment manager
        // and a lifecycle when the state adapter is built from it.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        val pager = object : DiffFragmentStateAdapter(host, ItemDiffCallback(2)) {
            override fun createFragment(position: Int) = Fragment()
        }
        pager.submitList(
            listOf(
                Category(1L, "home", "home", "Home feed", 0, true),
                Category(2L, "sport", "sport", "Sport", 1, false),
            ),
        )
        val tabs = TabLayout(activity)
        // The first category is the one flagged as home (its last argument is true). The test
        // expects its tab to show the home_label string instead of its title, while the other tab
        // keeps its title.
        val strategy = TabConfigurator(0, pager)

        val names = (0 until pager.itemCount).map { position ->
            tabs.newTab().also { strategy.onConfigureTab(it, position) }.text.toString()
        }

        assertEquals(listOf(activity.getString(R.string.home_label), "Sport"), names)
    }
}
