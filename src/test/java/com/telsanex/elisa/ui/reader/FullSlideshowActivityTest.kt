/*
 * Drives FullSlideshowActivity under Robolectric over issues stored in the elisa_receipts
 * preferences, plus rows written to the article table through DatabaseHelper. One test picks an
 * article from the sheet the fab opens. The others use openSixPages, which waits for the pager's
 * adapter, to check page selection from a new intent and the thumbnail scroll after a rotation.
 */
package com.telsanex.elisa.ui.reader

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.magazine.core.R
import app.magazine.core.common.DatabaseHelper
import com.telsanex.elisa.view.HackyViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class FullSlideshowActivityTest {

    @Test
    fun aPageOfSeveralArticlesOffersThemInOrderAndOpensThePickedOneInRichMode() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("elisa_receipts", Context.MODE_PRIVATE).edit().putString("issue_7",
            """{"id":"7","title":"Télé","number":"3","date":0,"ratio":1.3,"isFree":true,"attributes":{},"pages":[],"toc":true}""").commit()
        // Two articles share the value 1 in the third column and are inserted as b before a; a
        // third article has 2.
        DatabaseHelper(app, null).writableDatabase.apply {
            execSQL("INSERT INTO article VALUES ('b', '7', 1, 'Zapping')")
            execSQL("INSERT INTO article VALUES ('a', '7', 1, 'Au programme')")
            execSQL("INSERT INTO article VALUES ('c', '7', 2, 'Cinéma')")
        }
        val intent = Intent(app, FullSlideshowActivity::class.java).putExtra("issue_id", "7")
        val reader = Robolectric.buildActivity(FullSlideshowActivity::class.java, intent).setup().get()

        reader.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = reader.supportFragmentManager.fragments.filterIsInstance<FullSlideshowActivity.ArticleChoiceDialog>().single()
        val buttons = sheet.dialog!!.findViewById<LinearLayout>(R.id.articles_container)
        // Only the two articles sharing 1 appear, sorted by title rather than by insertion order,
        // so the second button belongs to article b.
        assertEquals(listOf("Au programme", "Zapping"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as Button).text.toString() })
        buttons.getChildAt(1).performClick()

        // Picking an article starts a new reader with the article id and rich mode, instead of
        // switching this one, whose richMode stays false.
        val opened = shadowOf(reader).nextStartedActivity
        assertEquals(FullSlideshowActivity::class.java.name, opened.component!!.className)
        assertEquals("b", opened.getStringExtra("article_id"))
        assertTrue(opened.getBooleanExtra("mode_rich", false))
        assertEquals(false, reader.richMode)
    }

    /** Opens the reader on an issue of six pages, once its pages' adapter is on the pager. */
    private fun openSixPages(): ActivityController<FullSlideshowActivity> {
        val app = RuntimeEnvironment.getApplication()
        // Six page entries numbered 1 to 6, all marked loaded, give the pager six items.
        val pages = (1..6).joinToString(",") { """{"page":$it,"last_modified":0,"issueId":"8","url":"","loaded":true}""" }
        app.getSharedPreferences("elisa_receipts", Context.MODE_PRIVATE).edit().putString("issue_8",
            """{"id":"8","title":"Télé","number":"4","date":0,"ratio":1.3,"isFree":true,"attributes":{},"pages":[$pages],"toc":false}""").commit()
        val intent = Intent(app, FullSlideshowActivity::class.java).putExtra("issue_id", "8")
        val controller = Robolectric.buildActivity(FullSlideshowActivity::class.java, intent).setup()
        // Polls up to 600 times, sleeping 50 ms and then idling the main looper, about 30 seconds
        // in all. It stops as soon as the adapter is set, but returns the controller even if it
        // never is.
        for (step in 1..600) {
            if (controller.get().findViewById<HackyViewPager>(R.id.viewPager).adapter != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller
    }

    @Test
    fun theReaderStartedAgainTurnsToTheZeroBasedPageAskedForAndStaysPutWithoutOne() {
        val controller = openSixPages()
        val pager = controller.get().findViewById<HackyViewPager>(R.id.viewPager)

        // position is zero-based, so 3 selects the fourth of the six pages.
        controller.newIntent(Intent().putExtra("position", 3))
        assertEquals(3, pager.currentItem)
        controller.newIntent(Intent())
        assertEquals(3, pager.currentItem)
    }

    @Test
    fun rotatingAfterPagingScrollsTheThumbnailsToThePagerItemShown() {
        val reader = openSixPages().get()
        // The thumbnails' images are not loaded here, so the list records where it is scrolled to.
        var scrolledTo = -1
        // The replacement layout manager records the last scrollToPosition call while still
        // scrolling as usual.
        reader.findViewById<RecyclerView>(R.id.recycler_mag).layoutManager = object : LinearLayoutManager(reader, HORIZONTAL, false) {
            override fun scrollToPosition(position: Int) = super.scrollToPosition(position).also { scrolledTo = position }
        }
        reader.findViewById<HackyViewPager>(R.id.viewPager).currentItem = 4

        // Paging to item 4 and then turning to landscape must leave the pager on item 2 and scroll
        // the thumbnail list to that same position.
        reader.onConfigurationChanged(Configuration(reader.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(2, reader.findViewById<HackyViewPager>(R.id.viewPager).currentItem)
        assertEquals(2, scrolledTo)
    }
}
