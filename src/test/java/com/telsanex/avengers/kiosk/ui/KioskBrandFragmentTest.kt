package com.telsanex.avengers.kiosk.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KioskBrandFragmentTest {

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theKioskTabsSubscribeButtonOpensTheSubscriptionScreen() {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false)!!
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The tab's own button (the main screen's toolbar has another).
        val shown = (main as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment
        assertTrue(shown is KioskBrandFragment)
        withText(shown!!.requireView(), main.getString(R.string.subscribe))!!.performClick()

        val started = shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, started?.component?.className)

        // The screen opens with its fields and view models from the app's graph: it is the plan
        // purchase delegate's listener, and waits on the account's subscriptions (none here).
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, started).setup().get()
        assertSame(screen, screen.purchaselyHelper.planListener)
        assertFalse(screen.isFinishing)
        assertTrue(screen.findViewById<View>(R.id.refreshSubscriptionInProgress).isShown)
    }
}
