/*
 * Checks that the news home's last-issues block lists an issue stored in the kiosk's catalogue.
 * The test reaches the main activity, stores one brand, title and issue through the content sync
 * provider, then hands the news tab's pager a single home category. The block sits below the
 * home's news, so a loop keeps scrolling the list to its end and advancing the main looper until
 * the block's RecyclerView exists and shows text.
 */
package com.telsanex.avengers.news.list

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telsanex.avengers.StartHost
import com.telsanex.data.model.news.Category
import com.telsanex.kiosque.tvgrandeschaines.R
import com.telsanex.recyclerviewtoolbox.RecyclerEmptyView
import dagger.hilt.android.EntryPointAccessors
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.Brand
import unnamed.DiffFragmentStateAdapter
import unnamed.DiffFragmentStateAdapter.Companion.submitList
import unnamed.Magazine
import unnamed.Title

@RunWith(RobolectricTestRunner::class)
class NewsHomeLastIssuesTest {

    @Test
    fun theNewsHomeShowsTheKiosksLatestIssuesInItsLastIssuesBlock() {
        val host = StartHost()
        host.startProviders()
        // The activity that the start ends on; the test reads its fragments to reach the news tab.
        val main = host.follow(print = false) as FragmentActivity
        // An issue of the kiosk, stored as the catalogue sync stores one.
        val issue = Magazine("i1", "b1", "Brand", null, "t1", "Télé Hebdo", 12, 48, null, true, LocalDate.of(2026, 12, 1),
            0.75f, true, false, listOf("jpg"), false, 0, true, false, null, null, -1L, null, "weekly")
        // One brand b1 whose title t1 holds the issue i1, all stored in one call.
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), AppComponent::class.java)
            .contentSyncProvider.get()
            .storeCatalog(listOf(Brand("b1", "Brand", null, null, null)), listOf("b1" to Title("t1", "Télé Hebdo", null, null)), listOf(issue))

        // single() fails unless the activity holds exactly one NavHostFragment.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!
        // The news tab's home page (the root category), as the categories' sync hands it in.
        (host.find(tab.requireView(), ViewPager2::class.java)!!.adapter as DiffFragmentStateAdapter)
            .submitList(listOf(Category(1L, "home", "a-la-une", "À la une", 0, true)))
        // The block follows the home's news: the list scrolls down to it.
        var block: RecyclerView? = null
        for (step in 1..100) {
            // Scrolling to the last position each round lets the list bind its later blocks as the
            // home's news arrives.
            host.find(tab.requireView(), RecyclerEmptyView::class.java)?.run { scrollToPosition(adapter!!.itemCount - 1) }
            block = tab.requireView().findViewById(R.id.lastMagsRV)
            // The block's view can exist before its list has data, so the loop also waits for
            // text.
            if (block != null && host.texts(block).isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The block shows only the issue's title, one text.
        assertEquals(listOf("Télé Hebdo"), host.texts(block!!))
    }
}
