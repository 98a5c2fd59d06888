package com.telsanex.avengers.kiosk.ui.all

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.telsanex.avengers.StartHost
import com.telsanex.bliss.ui.all.AllMags
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.Brand
import unnamed.IssueFragment
import unnamed.Magazine
import unnamed.Title

@RunWith(RobolectricTestRunner::class)
class AllMagsFragmentTest {

    /** Runs the main looper until [done], while the io dispatcher's threads work in real time. */
    private fun waitFor(done: () -> Boolean) {
        for (step in 1..100) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aBrandsScreenShowsItsYearsAndTheIssuesOfEach() {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false) as FragmentActivity
        // A title with one issue of 2024, stored as the kiosk's catalogue sync stores one.
        val issue = Magazine("i1", "b1", "Brand", null, "t1", "Title", 12, 48, null, true, LocalDate.of(2024, 3, 1),
            0.75f, true, false, listOf("jpg"), false, 0, true, false, null, null, -1L, null, "weekly")
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
            .contentSyncProvider.get()
            .storeCatalog(listOf(Brand("b1", "Brand", null, null, null)), listOf("b1" to Title("t1", "Title", null, null)), listOf(issue))

        // Shown as a destination of the main screen's graph, with the arguments it reads.
        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val screen = AllMagsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("providerKey", AllMags.Target.Brand)
                putString("providerName", "t1")
                putString("providerLogo", "Title")
            }
        }
        navHost.childFragmentManager.beginTransaction().replace(navHost.requireView().id, screen).commitNow()
        // The title's years, and then the year's issues, are read off the main thread.
        fun page() = screen.childFragmentManager.fragments.filterIsInstance<IssueFragment>().singleOrNull()?.takeIf { it.view != null }
        waitFor { page()?.binding?.rvAll?.adapter?.itemCount == 1 }

        val tabs = screen.tabLayout
        assertEquals(listOf("2024"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val page = screen.childFragmentManager.fragments.filterIsInstance<IssueFragment>().single()
        assertEquals(1, page.binding.rvAll.adapter!!.itemCount)
    }
}
