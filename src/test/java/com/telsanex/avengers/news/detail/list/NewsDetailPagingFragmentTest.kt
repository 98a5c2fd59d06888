/*
 * Checks, under Robolectric, that a news reached through a tag's list opens in the paging detail
 * and can be bookmarked there. No server answers, so the test first stores the article's tag in
 * the feed database and runs the tag update coroutine to store the tag's news. It then opens the
 * detail activity on that news, follows its tag to the tag list, and opens the paging detail from
 * that list. Loads run off the main thread, so each wait alternates a real sleep with moving the
 * main looper's clock until the text or state shows. The last checks read both the toolbar's
 * favourite box and the repository's favourite list.
 */
package com.telsanex.avengers.news.detail.list

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.checkbox.MaterialCheckBox
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.news.detail.NewsDetailActivity
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.avengers.news.list.tag.NewsOfTagListFragment
import com.telsanex.data.model.news.NewsItem
import com.telsanex.data.model.news.Tag
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.Edge
import unnamed.FeedRepository
import unnamed.Item
import unnamed.NewsDetailActivityArgs
import unnamed.TagUpdateCoroutine

@RunWith(RobolectricTestRunner::class)
class NewsDetailPagingFragmentTest {

    /**
     * Moves the main looper's clock two seconds and runs every message due in that time, so the
     * fragment transactions of a navigation complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Collects the text of TextViews under view, depth first.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // isShown is false when the view or any ancestor is not visible, so hidden texts never
        // make a match.
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun aTagListsNewsOpensInThePagingDetail() {
        val host = StartHost()
        host.startProviders()
        val app = RuntimeEnvironment.getApplication()
        // No server answers here: the article's tag as the article's save stores it, and the tag's
        // news as the tag list's fetch stores them.
        val tag = Tag("Sport", "sport")
        val feed = EntryPointAccessors.fromApplication(app, AppComponent::class.java).sessionProvider.get() as FeedRepository
        // Gives article n1 the Sport tag, with the same name and slug as the Tag built above.
        feed.database.updateTagsOfArticle(listOf(unnamed.Tag("Tag", "t1", "Sport", "sport")), "n1")
        val item = Item("Article", "n1", null, null, "Le match du soir", null, null, null, null, null, null, null, null, null)
        // Stores the edge's item n1 under the tag with cursor c1, as the tag list's fetch would;
        // runBlocking returns only after the update has finished, before the activity starts.
        runBlocking { TagUpdateCoroutine(feed, tag, listOf(Edge("ArticleEdge", "c1", item)), null).invoke() }
        val intent = Intent(app, NewsDetailActivity::class.java).putExtras(NewsDetailActivityArgs(id = "n1").toBundle())
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        idle()
        val navHost = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // Reads the destination afresh on each call, since every navigation replaces the primary
        // navigation fragment.
        fun shown(): Fragment = navHost.childFragmentManager.primaryNavigationFragment!!

        // The article's tag opens the tag's list, and the list's news opens the paging detail.
        (shown() as NewsDetailFragment).onTagClicked(tag)
        idle()
        val news = NewsItem(
            0L, "n1", null, "c1", "Le match du soir", null, OffsetDateTime.now(ZoneOffset.UTC),
            null, null, null, null, 0L, null, null, false, null, null, null, false,
        )
        (shown() as NewsOfTagListFragment).onNewsClicked(emptyArray(), news)
        idle()

        // The destination that the tag list's news opened.
        val paging = shown()
        assertTrue(paging is NewsDetailPagingFragment)
        val pager = host.find(paging.requireView(), ViewPager2::class.java)!!
        // The tag's news, and then the page's news, are read off the main thread.
        for (step in 1..100) {
            // Up to 100 rounds of a real 100 ms sleep, for the background reads, and a 100 ms
            // looper advance, for their posted results; the loop stops once the title shows, and
            // the asserts below fail if it never does.
            if (texts(paging.requireView()).contains("Le match du soir")) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The pager holds the tag's news, and its first page shows the stored news.
        assertEquals(1, pager.adapter!!.itemCount)
        assertTrue(texts(paging.requireView()).contains("Le match du soir"))

        // The toolbar's favourite bookmarks the shown news, and its box then shows it saved.
        fun checked() = (activity.favoriteMenuItem!!.actionView as MaterialCheckBox).isChecked && activity.menuState.favorite
        // The box and the menu state must agree, so the news starts out not saved.
        assertFalse(checked())
        // The click goes to the menu item's action view, the checkbox.
        activity.favoriteMenuItem!!.actionView!!.performClick()
        for (step in 1..100) {
            if (checked()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(checked())
        // The favourite flow's first emission lists exactly n1.
        assertEquals(listOf("n1"), runBlocking { feed.getFavoriteNews().first().map { it.apiId } })
    }
}
