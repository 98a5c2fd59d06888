package com.telsanex.avengers.ui.kiosk.userlist

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.kiosk.ui.downloaded.DownloadedMagFragment
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagFragment
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserListFragmentTest {

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** The main screen's kiosk tab, showing the user's list (the destination MainActivityImpl names userList). */
    private fun userList(): Pair<Activity, Fragment> {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false)!!
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        idle()
        val navHost = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        navHost.navController.navigate(R.id.userList)
        idle()
        val shown = navHost.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is UserListFragment)
        return main to shown!!
    }

    private fun openEntry(label: Int): Fragment {
        val (main, list) = userList()
        withText(list.requireView(), main.getString(label))!!.performClick()
        idle()
        return list.childFragmentManager.fragments.single()
    }

    @Test
    fun theDownloadedEntryShowsTheDownloadedIssuesNoneHere() {
        val screen = openEntry(R.string.downloaded_mag)
        assertTrue(screen is DownloadedMagFragment)
        // The device's issue store holds no downloaded issue.
        val issues = screen.requireView().findViewById<RecyclerView>(android.R.id.list)
        assertTrue(issues.isShown)
        assertEquals(emptyList<Any>(), (screen as DownloadedMagFragment).viewModel.downloads.value)
        assertEquals(0, issues.adapter!!.itemCount)
    }

    @Test
    fun thePurchasedEntryShowsThePurchasedIssuesNoneHere() {
        val screen = openEntry(R.string.purchased_mag)
        assertTrue(screen is PurchasedMagFragment)
        // The store's billing stand-in reports no purchase.
        val purchased = (screen as PurchasedMagFragment).viewModel.purchasedIssues
        // The issues are looked up on the store's own thread.
        for (step in 1..50) {
            if (purchased.value != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Any>(), purchased.value)
        assertEquals(0, screen.requireView().findViewById<RecyclerView>(android.R.id.list).adapter!!.itemCount)
    }
}
