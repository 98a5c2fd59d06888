/*
 * Drives the app from its start under Robolectric to check one path: a bookmarked news shows on
 * the favourites page, and tapping its tag opens that tag's news list. The news is stored and
 * bookmarked through the program's own components, taken from the Hilt entry point, before any
 * navigation starts. Pages load off the main thread, so each navigation step is followed by
 * `until` on the nav host's primary fragment. The test ends by going back, to check that the
 * favourites page still lists the bookmark.
 */
package com.telsanex.avengers.news.list.favorites

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.news.list.tag.NewsOfTagListFragment
import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.CommentRepository
import unnamed.FeedDatabase

@RunWith(RobolectricTestRunner::class)
class NewsFavoriteFragmentTest {

    /**
     * Searches depth-first, taking children in index order, and returns the first shown TextView
     * whose text equals `text` exactly. Views that are not shown are skipped, so null means no
     * visible match anywhere under `view`.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Each round checks `done`, sleeps 100 ms of real time so background threads make progress,
     * then moves the main looper's clock 100 ms and runs what fell due. After 50 rounds it returns
     * without failing, and the `!!` or assertions that follow report the unreached state.
     */
    private fun until(done: () -> Boolean) {
        for (step in 1..50) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun aBookmarkedNewsTagOpensTheTagsNewsList() {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false) as FragmentActivity
        // A stored news of the tag Football, bookmarked through the program's toggle.
        val component = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
        // Positional constructor: the tag name "Football" is the text searched on the favourites
        // page, and the slug "football" is what the tag list must receive.
        val news = NewsItem(0, "news-7", null, null, "Les programmes de la semaine", "Télé", OffsetDateTime.parse("2026-12-14T08:00:00+01:00"),
            null, null, null, 3, 0, null, null, false, null, "Football", "football", false)
        (component.ratingProvider.get() as FeedDatabase).saveNewsItem(news)
        // `toggleBookmark` is suspending; `runBlocking` makes sure the bookmark is stored before
        // the user list is opened.
        runBlocking { (component.orientationProvider.get() as CommentRepository).toggleBookmark(news) }
        // The user list, opened by its item of the bottom bar, and its bookmarks entry.
        host.find(main.window.decorView, NavigationBarView::class.java)!!.findViewById<View>(R.id.userList).performClick()
        // `single()` throws if the activity holds no NavHostFragment, or more than one.
        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // Waits until the bookmarks entry is on the user list's page, because the click on the
        // next line needs it.
        until { navHost.childFragmentManager.primaryNavigationFragment?.view?.let { withText(it, main.getString(R.string.all_bookmarked_items)) } != null }
        withText(navHost.childFragmentManager.primaryNavigationFragment!!.requireView(), main.getString(R.string.all_bookmarked_items))!!.performClick()
        // The favourites page is ready once its row shows the bookmarked news' tag name.
        until { navHost.childFragmentManager.primaryNavigationFragment?.view?.let { withText(it, "Football") } != null }

        val favourites = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The list holds the bookmark: its empty message is hidden.
        assertEquals(null, withText(favourites, main.getString(R.string.no_favorite_news)))
        val list = favourites.findViewById<RecyclerView>(R.id.recyclerView)
        // `findContainingItemView` maps the tag's text to its row, so the categoryBtn that is
        // clicked belongs to that news.
        list.findContainingItemView(withText(favourites, "Football")!!)!!.findViewById<View>(R.id.categoryBtn).performClick()
        until { navHost.childFragmentManager.primaryNavigationFragment is NewsOfTagListFragment }

        val tagList = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(tagList is NewsOfTagListFragment)
        // The slug reaches the tag list from the bookmarked news' slug field.
        assertEquals("football", (tagList as NewsOfTagListFragment).newsTag.slug)
        // The destination's "title" argument carries the tag's display name, not its slug.
        assertEquals("Football", navHost.navController.currentBackStackEntry!!.arguments!!.getString("title"))

        // Back on the favourites, whose page keeps its list: the bookmark shows, its empty message does not.
        main.onBackPressedDispatcher.onBackPressed()
        // Waits for the favourites page that the back press restores to list the bookmark again.
        until { navHost.childFragmentManager.primaryNavigationFragment?.view?.let { withText(it, "Football") } != null }
        assertEquals(null, withText(navHost.childFragmentManager.primaryNavigationFragment!!.requireView(), main.getString(R.string.no_favorite_news)))
    }
}
