/*
 * Seeds the app's database with one brand, one title and one issue, then reaches the main screen
 * and selects the kiosk tab. It taps "Voir tout" and checks the screen that this shows. The test
 * uses plain Robolectric, with no servers. The rows are written through the SqlDriver of
 * AppDatabase's issue queries before follow, so the kiosk's first read already sees them. withText
 * finds a shown TextView by its exact text. waitFor polls a condition while it runs the main
 * looper.
 */
package com.telsanex.avengers.kiosk.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import app.cash.sqldelight.db.SqlDriver
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.kiosk.ui.all.AllMagsFragment
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.AppDatabase

@RunWith(RobolectricTestRunner::class)
class KioskBrandFragmentTest {

    /**
     * The search is depth-first in child order, so if several views match, the first one found
     * wins.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main thread until [done], while the program's database reads go on. */
    private fun <T : Any> waitFor(done: () -> T?): T {
        // There are 300 rounds of idle and a 50 ms sleep, about 15 s in all. After them, one last
        // call returns the value, or throws NullPointerException on null.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(50)
        }
        return done()!!
    }

    @Test
    fun aSectionsSeeAllOpensAllTheIssuesOfItsTitle() {
        val host = StartHost()
        host.startProviders()
        val app = RuntimeEnvironment.getApplication()
        val driver: SqlDriver = (EntryPointAccessors.fromApplication(app, AppComponent::class.java).resourceProvider.get() as AppDatabase).issueQueries.driver
        // The last argument, 0, is the count of bound parameters; these statements bind none.
        driver.execute(null, "INSERT INTO brand(id, name, last_modified) VALUES ('b1', 'Brand', 0)", 0)
        driver.execute(null, "INSERT INTO title(id, name, brandId, last_modified) VALUES ('t1', 'Le Journal', 'b1', 0)", 0)
        // Its release date, 2026-12-08, is the source of the single year tab, 2026, asserted at
        // the end.
        driver.execute(null, "INSERT INTO issue(id, title_id, number, pages, release_date, last_modified) VALUES ('i2', 't1', 2, 40, '2026-12-08', 0)", 0)
        val main = host.follow(print = false)!!
        // Setting selectedItemId switches the tab without a tap. The 2 s idle lets the navigation
        // run.
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val navHost = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The section is filled from database reads that run off the main thread, so the test
        // polls for the link before it clicks it.
        waitFor { withText(navHost.childFragmentManager.primaryNavigationFragment!!.requireView(), "Voir tout") }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val shown = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is AllMagsFragment)
        // The see-all passes the Brand target, and in providerName it passes the title's id, t1,
        // not its name.
        assertEquals(AllMags.Target.Brand, (shown as AllMagsFragment).navArgs.providerKey)
        assertEquals("t1", shown.navArgs.providerName)
        // Its year tabs are the title's.
        waitFor { shown.tabLayout.tabCount.takeIf { it > 0 } }
        // There is only one tab, because the title's only issue is dated 2026.
        assertEquals(listOf("2026"), (0 until shown.tabLayout.tabCount).map { shown.tabLayout.getTabAt(it)!!.text.toString() })
    }
}
