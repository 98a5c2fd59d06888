package com.telsanex.avengers.kiosk.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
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
import unnamed.FragmentMagazineBinding

@RunWith(RobolectricTestRunner::class)
class MagFragmentTest {

    private fun issueButton(view: View, text: String): View? = when {
        view is TextView && view.id == R.id.actionButton && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { issueButton(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aKioskIssueOpensTheMagazineScreenWithItsTitleAndTheOtherIssues() {
        val host = StartHost()
        host.startProviders()
        // Two issues of a title, as the kiosk's sync leaves them on the device.
        val app = RuntimeEnvironment.getApplication()
        val database = EntryPointAccessors.fromApplication(app, AppComponent::class.java).resourceProvider.get() as AppDatabase
        val driver = database.issueQueries.driver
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
        // The issue is read on the io dispatcher's threads, in real time.
        for (step in 1..100) {
            if (binding.magTitleTV.text.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Le Journal", binding.magTitleTV.text.toString())
        // The title's other issue is listed below it.
        assertTrue(binding.lastMagsTitleTV.isShown)
        assertEquals(1, binding.lastMagsRV.adapter!!.itemCount)
    }
}
