package com.telsanex.avengers.kiosk.ui

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppComponent
import unnamed.AppDatabase
import unnamed.FragmentMagazineBinding

@RunWith(RobolectricTestRunner::class)
class MagFragmentTest {

    private lateinit var driver: SqlDriver

    private fun issueButton(view: View, text: String): View? = when {
        view is TextView && view.id == R.id.actionButton && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { issueButton(view.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main looper until [done], while the io dispatcher's threads work in real time. */
    private fun waitFor(done: () -> Boolean) {
        for (step in 1..100) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Starts the app with two issues of a title on the device and taps the newest in the kiosk tab. */
    private fun openMagazine(): MagFragment {
        val host = StartHost()
        host.startProviders()
        val app = RuntimeEnvironment.getApplication()
        val database = EntryPointAccessors.fromApplication(app, AppComponent::class.java).resourceProvider.get() as AppDatabase
        driver = database.issueQueries.driver
        driver.execute(null, "INSERT INTO brand(id, name, last_modified) VALUES ('b1', 'Brand', 0)", 0)
        driver.execute(null, "INSERT INTO title(id, name, brandId, last_modified) VALUES ('t1', 'Le Journal', 'b1', 0)", 0)
        driver.execute(null, "INSERT INTO issue(id, title_id, number, pages, release_date, last_modified) VALUES ('i2', 't1', 2, 40, '2026-12-08', 0)", 0)
        driver.execute(null, "INSERT INTO issue(id, title_id, number, pages, release_date, last_modified) VALUES ('i1', 't1', 1, 40, '2026-12-01', 0)", 0)

        val main = host.follow(print = false)!!
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val navHost = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val kiosk = navHost.childFragmentManager.primaryNavigationFragment!!
        issueButton(kiosk.requireView(), "Le Journal")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val shown = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is MagFragment)
        val binding = (shown as MagFragment).binding as FragmentMagazineBinding
        waitFor { binding.magTitleTV.text.isNotEmpty() }
        return shown
    }

    @Test
    fun aKioskIssueOpensTheMagazineScreenWithItsTitleAndTheOtherIssues() {
        val binding = openMagazine().binding as FragmentMagazineBinding
        assertEquals("Le Journal", binding.magTitleTV.text.toString())
        // The title's other issue is listed below it.
        assertTrue(binding.lastMagsTitleTV.isShown)
        assertEquals(1, binding.lastMagsRV.adapter!!.itemCount)
    }

    @Test
    fun theBuyButtonOffersTheIssueAndItsBuyCloses() {
        val binding = openMagazine().binding as FragmentMagazineBinding
        binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Le Journal", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theLibraryButtonPutsTheIssueInTheFavourites() {
        val binding = openMagazine().binding as FragmentMagazineBinding
        binding.bookmarkButton.performClick()
        val favorite = {
            driver.executeQuery(null, "SELECT favorite FROM issue WHERE id = ?", { cursor ->
                cursor.next()
                QueryResult.Value(cursor.getBoolean(0))
            }, 1) { bindString(0, "i2") }.value
        }
        waitFor { favorite() == true }
        assertEquals(true, favorite())
    }

    @Test
    fun theCoverOpensTheReaderOnTheIssue() {
        val fragment = openMagazine()
        (fragment.binding as FragmentMagazineBinding).magContainer.performClick()

        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started?.component?.className)
        assertEquals("i2", started!!.getStringExtra("id"))
    }
}
