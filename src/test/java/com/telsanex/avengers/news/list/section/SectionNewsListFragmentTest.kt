package com.telsanex.avengers.news.list.section

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.telsanex.avengers.news.detail.NewsDetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import unnamed.FeedRepository
import unnamed.NewsDetailActivityArgs
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.telsanex.avengers.StartHost
import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.CategoryArticle
import unnamed.DiffFragmentStateAdapter
import unnamed.DiffFragmentStateAdapter.Companion.submitList
import unnamed.FeedDatabase

@RunWith(RobolectricTestRunner::class)
class SectionNewsListFragmentTest {

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The news tab's "see all" of the Sport category's latest news, tapped on the main screen of the start. */
    private fun sectionList(): Pair<FragmentActivity, Fragment> {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false) as FragmentActivity
        val app = RuntimeEnvironment.getApplication()
        // No server answers: the category's latest news stand in the feed database, where the
        // news repository stores what it fetches, and the category reaches the news tab's pager
        // as the loaded categories do.
        val feed = EntryPointAccessors.fromApplication(app, AppComponent::class.java).ratingProvider.get() as FeedDatabase
        feed.replaceArticles(category, true, listOf(CategoryArticle(news)), null)
        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val tab = navHost.childFragmentManager.primaryNavigationFragment!!
        val pager = host.find(tab.requireView(), ViewPager2::class.java)!!
        (pager.adapter as DiffFragmentStateAdapter).submitList(listOf(category))
        // The pager's differ takes the list off the main thread.
        until { pager.adapter!!.itemCount > 0 }
        // The category's page reads its latest news, under which the button stands, off the main thread.
        until { withText(tab.requireView(), main.getString(R.string.see_all_news)) != null }

        withText(tab.requireView(), main.getString(R.string.see_all_news))!!.performClick()
        idle()
        return main to navHost.childFragmentManager.primaryNavigationFragment!!
    }

    private val category = Category(7L, "c7", "sport", "Sport", 1, false)

    private val news = NewsItem(
        1L, "n1", null, null, "Le match du soir", "c7", OffsetDateTime.of(2026, 12, 1, 0, 0, 0, 0, ZoneOffset.UTC),
        null, null, null, null, 0L, null, null, false, null, null, null, false,
    )

    private fun until(done: () -> Boolean) {
        for (step in 1..50) {
            if (done()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** The cell of the section's news. */
    private fun cell(shown: Fragment): View {
        // The list reads the feed database off the main thread.
        until { withText(shown.requireView(), "Le match du soir") != null }
        val title = withText(shown.requireView(), "Le match du soir")!!
        return shown.requireView().findViewById<RecyclerView>(android.R.id.list).findContainingItemView(title)!!
    }

    @Test
    fun aCategorysSeeAllOpensTheSectionListWithItsNews() {
        val (main, shown) = sectionList()

        assertTrue(shown is SectionNewsListFragment)
        // The toolbar takes the section's title from the destination's label, and the list holds
        // the category's latest news.
        assertEquals(main.getString(R.string.recent_news), main.findViewById<Toolbar>(R.id.toolbar).title.toString())
        assertNotNull(cell(shown))
    }

    @Test
    fun aSectionsNewsOpensTheDetailScreenOnTheSection() {
        val (main, shown) = sectionList()

        cell(shown).performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        val args = NewsDetailActivityArgs.fromBundle(intent.extras!!)
        assertEquals(Triple("c7", 0, "n1"), Triple(args.category?.apiId, args.sectionId, args.firstItem?.apiId))
    }

    @Test
    fun aSectionsBookmarkButtonBookmarksTheNewsWithoutOpeningIt() {
        val (main, shown) = sectionList()
        val favourites = EntryPointAccessors.fromApplication(main.application, AppComponent::class.java).sessionProvider.get() as FeedRepository
        fun saved() = runBlocking { favourites.getFavoriteNews().first().map { it.apiId } }

        cell(shown).findViewById<View>(R.id.bookmarkActionBtn).performClick()
        until { saved().isNotEmpty() }

        assertEquals(listOf("n1"), saved())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
