package com.telsanex.elisa.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.magazine.core.R
import app.magazine.core.common.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullSlideshowActivityTest {

    @Test
    fun aPageOfSeveralArticlesOffersThemInOrderAndOpensThePickedOneInRichMode() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("elisa_receipts", Context.MODE_PRIVATE).edit().putString("issue_7",
            """{"id":"7","title":"Télé","number":"3","date":0,"ratio":1.3,"isFree":true,"attributes":{},"pages":[],"toc":true}""").commit()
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
        assertEquals(listOf("Au programme", "Zapping"), (0 until buttons.childCount).map { (buttons.getChildAt(it) as Button).text.toString() })
        buttons.getChildAt(1).performClick()

        val opened = shadowOf(reader).nextStartedActivity
        assertEquals(FullSlideshowActivity::class.java.name, opened.component!!.className)
        assertEquals("b", opened.getStringExtra("article_id"))
        assertTrue(opened.getBooleanExtra("mode_rich", false))
        assertEquals(false, reader.richMode)
    }
}
