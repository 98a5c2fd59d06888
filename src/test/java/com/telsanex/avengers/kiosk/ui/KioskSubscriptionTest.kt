package com.telsanex.avengers.kiosk.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.subscription.ui.SubscriptionActivity
import com.telsanex.avengers.ui.account.DeviceAccountManager
import com.telsanex.kiosque.tvgrandeschaines.R
import com.torvito.android.v4.TorviToActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import servers.HostServer
import servers.Servers
import servers.ServersRunner
import unnamed.ActivityTracker
import unnamed.HomeViewModel
import unnamed.ServiceHolder
import unnamed.connectionLoad

/** The kiosk tab, with the servers of stubs/servers (the account server lists no subscription). */
@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [DeviceAccountManager::class])
class KioskSubscriptionTest {

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** Runs the main looper until [done] holds, while the servers answer on their own threads. */
    private fun <T : Any> until(done: () -> T?): T {
        for (step in 1..6000) {
            done()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return checkNotNull(done()) { "the program's state did not come" }
    }

    @Test
    fun theKioskTabListsTheStoresTitlesOnItsFirstOpening() {
        val host = StartHost()
        host.startProviders()
        // The main screen that the start reaches, and its kiosk tab tapped at once: the tab's title
        // query runs before the store's catalogue is stored.
        val main = host.follow(print = false) as FragmentActivity
        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        val store = (HostServer.parseJson(Servers.dataFile.readText()) as Map<*, *>)["store"] as Map<*, *>
        val titles = (store["brands"] as List<*>).flatMap { brand -> ((brand as Map<*, *>)["titles"] as List<*>).map { (it as Map<*, *>)["name"] } }

        val navHost = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val shown = until {
            (navHost.childFragmentManager.primaryNavigationFragment as? KioskBrandFragment)?.view?.let { host.texts(it) }?.takeIf { it.containsAll(titles) }
        }
        assertTrue(shown.toString(), shown.containsAll(titles))
    }

    @Test
    fun theKioskTabsSubscribeButtonOpensTheSubscriptionScreenWhichOffersTheSignupToAnAccountWithoutSubscription() {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false)!!
        // An account of the account server signs in with its email and password (the email connector's call).
        val signIn = HomeViewModel(null, (ServiceHolder.instance!!.providers.first() as ActivityTracker).sessionHolder)
        signIn.viewModelScope.launch { signIn.connectionLoad("claire.morel@mail.example", "phare2026") }
        until { ServiceHolder.instance!!.isConnected().takeIf { it } }

        host.find(main.window.decorView, NavigationBarView::class.java)!!.selectedItemId = R.id.graph_kiosk
        // The tab's own button (the main screen's toolbar has another).
        val navHost = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val button = until {
            (navHost.childFragmentManager.primaryNavigationFragment as? KioskBrandFragment)?.view?.let { withText(it, main.getString(R.string.subscribe)) }
        }
        button.performClick()

        val started = shadowOf(main).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, started?.component?.className)
        // The screen opens with its fields and view models from the app's graph, as the plan purchase
        // delegate's listener, and shows its progress while it asks for the account's subscriptions.
        val screen = Robolectric.buildActivity(SubscriptionActivity::class.java, started).setup().get()
        assertSame(screen, screen.purchaselyHelper.planListener)
        assertTrue(screen.findViewById<View>(R.id.refreshSubscriptionInProgress).isShown)

        // The account server lists none, so the screen offers the account SDK's full signup (no fast connect).
        val offer = until { shadowOf(screen).nextStartedActivity }
        assertEquals(TorviToActivity::class.java.name, offer.component?.className)
        assertFalse(offer.getBooleanExtra("FAST_CONNECT", true))
        assertFalse(screen.isFinishing)
    }
}
