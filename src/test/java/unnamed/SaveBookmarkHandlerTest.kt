/*
 * Drives SaveBookmarkHandler with a scripted BookmarkToggleHandler and a BookmarkSnackbarPresenter
 * on a real themed activity, then finds snackbar messages by walking the window's view tree. Each
 * save calls the toggle once with the news entry and shows a snackbar that depends on the result.
 * A toggle that throws passes its exception to the caller and shows nothing. The main looper is
 * idled after each save so that any snackbar is in the tree before the search.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.telsanex.common.core.images.PrismaResizer
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaveBookmarkHandlerTest {

    /**
     * Returns the queued results in order, one per call, and records each id it was asked to
     * toggle. A call beyond the queue throws IndexOutOfBoundsException.
     */
    private class Toggle(private val results: MutableList<BookmarkResult>) : BookmarkToggleHandler {
        val toggled = mutableListOf<String>()

        override suspend fun toggleBookmark(entry: NewsEntry): BookmarkResult {
            toggled += entry.apiId
            return results.removeAt(0)
        }
    }

    /**
     * A fixed news entry, whose apiId is what the toggle records.
     */
    private val news = object : NewsEntry {
        override val apiId = "news-42"
        override val title = "Les programmes de la semaine"
        override val category = "Télé"
        override val picUrl: String? = null
        override val picUrlTemplate: String? = null
        override val readingTime = 3
        override val webUrl: String? = null
        override val saved = false
        override val userSaved: Boolean? = null
        override val tagName: String? = null
        override val resizer: PrismaResizer? = null
    }

    private fun newsScreen(): Pair<Activity, ViewGroup> {
        val controller = Robolectric.buildActivity(Activity::class.java)
        // The theme is set before setup, so the activity's views, snackbars included, are inflated
        // with the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val root = FrameLayout(activity)
        // The root becomes the content view, so a snackbar started from it finds a parent inside
        // the window.
        activity.setContentView(root)
        return activity to root
    }

    /**
     * Searches the tree depth first for snackbar text views and returns their texts in child
     * order. An empty list means no snackbar is shown.
     */
    private fun shownMessages(view: View): List<String> = when {
        view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownMessages(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun togglingABookmarkShowsWhetherTheNewsWasAddedOrRemoved() = runBlocking {
        val (activity, root) = newsScreen()
        val toggle = Toggle(mutableListOf(BookmarkAdded, BookmarkRemoved))
        val handler = SaveBookmarkHandler(toggle, BookmarkSnackbarPresenter(activity))

        handler.save(root, news)
        shadowOf(Looper.getMainLooper()).idle()
        // The script answers the first save with BookmarkAdded, so exactly one message is
        // expected.
        assertEquals(listOf("Article ajouté aux favoris"), shownMessages(activity.window.decorView))

        handler.save(root, news)
        shadowOf(Looper.getMainLooper()).idle()
        // The first snackbar may still be in the tree, so the second message is checked with
        // contains instead of equality.
        assertTrue(shownMessages(activity.window.decorView).contains("Article retiré des favoris"))
        // Each save toggled the same entry once, so the same id appears twice.
        assertEquals(listOf("news-42", "news-42"), toggle.toggled)
    }

    @Test
    fun aFailedToggleShowsNoMessage() = runBlocking {
        val (activity, root) = newsScreen()
        val failing = object : BookmarkToggleHandler {
            override suspend fun toggleBookmark(entry: NewsEntry): BookmarkResult =
                throw IllegalStateException("not signed in")
        }

        // save must rethrow the toggle's IllegalStateException, and any other outcome fails the
        // test.
        try {
            SaveBookmarkHandler(failing, BookmarkSnackbarPresenter(activity)).save(root, news)
            fail("the toggle's failure reaches the caller")
        } catch (expected: IllegalStateException) {
        }
        // Idling first gives any posted snackbar time to appear before the tree is checked to be
        // empty.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), shownMessages(activity.window.decorView))
    }
}
