package com.telsanex.avengers.news.detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.news.detail.item.NewsDetailFragment
import com.telsanex.data.model.news.NewsItem
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.time.OffsetDateTime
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
import unnamed.FeedDatabase
import unnamed.FeedRepository
import unnamed.NewsDetailActivityArgs

@RunWith(RobolectricTestRunner::class)
class NewsDetailBookmarkTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun texts(view: View): List<String> = when {
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Taps the detail's favourite item and waits for [done] and for [message] to have shown: the
     * message is looked for at each step, so the snackbar is seen while it shows, whatever the
     * machine's speed (the clock moves a frame a step).
     */
    private fun tap(activity: NewsDetailActivity, message: String, done: () -> Boolean): Boolean {
        activity.favoriteMenuItem!!.actionView!!.performClick()
        var seen = false
        for (step in 1..1000) {
            seen = seen || texts(activity.window.decorView).contains(message)
            if (seen && done()) break
            Thread.sleep(20)
            idle(16)
        }
        return seen
    }

    @Test
    fun theDetailsFavouriteItemBookmarksTheNewsAndTappedAgainRemovesIt() {
        StartHost().startProviders()
        val component = EntryPointAccessors.fromApplication(app, AppComponent::class.java)
        val date = OffsetDateTime.parse("2026-12-14T08:00:00+01:00")
        (component.ratingProvider.get() as FeedDatabase).saveNewsItem(
            NewsItem(0, "news-7", null, null, "Les programmes de la semaine", "Télé", date, null, null, null, 3, 0,
                null, null, false, null, null, null, false)
        )
        // The favourites screen's list.
        val favourites = component.sessionProvider.get() as FeedRepository
        fun saved() = runBlocking { favourites.getFavoriteNews().first().map { it.apiId } }
        assertEquals(emptyList<String>(), saved())

        val intent = Intent(app, NewsDetailActivity::class.java).putExtras(NewsDetailActivityArgs(id = "news-7").toBundle())
        val controller = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val detail = host.childFragmentManager.primaryNavigationFragment as NewsDetailFragment
        // No server answers: the fetch fails off the main thread, then the stored news shows.
        for (step in 1..100) {
            if (detail.getArticle() != null) break
            Thread.sleep(100)
            idle(100)
        }
        assertEquals("Les programmes de la semaine", detail.getArticle()?.title)

        // Both taps on the same open screen: the second one removes what the first added.
        // What the toolbar's favourite item shows: its box, as the menu state has it.
        fun checked() = (activity.favoriteMenuItem!!.actionView as MaterialCheckBox).isChecked && activity.menuState.favorite
        assertTrue(tap(activity, app.getString(R.string.news_bookmark_added)) { saved().isNotEmpty() && checked() })
        assertEquals(listOf("news-7"), saved())
        assertTrue(checked())

        assertTrue(tap(activity, app.getString(R.string.news_bookmark_removed)) { saved().isEmpty() && !checked() })
        assertEquals(emptyList<String>(), saved())
        assertFalse(checked())
        controller.pause().stop().destroy()
    }
}
