/*
 * Checks that the start path reaches MainActivityImpl and that its news tab shows news from the
 * servers. It uses StartHost to start the content providers, follow the activities the screens
 * start, and find views and read visible texts. On the main screen it checks the navigation bar's
 * item order, its labels and its selected item. It then polls the news tab's fragment until one of
 * its texts equals a news title from the servers' data file.
 */
package com.telsanex.avengers

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import servers.HostServer
import servers.Servers
import servers.ServersRunner

@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartTest {

    @Test
    fun theStartReachesTheMainScreenWithItsTabsAndTheNewsTabShowsTheContentServersNews() {
        val host = StartHost()
        // The providers start before follow, as at process start, so their initializers have run
        // before the first activity.
        host.startProviders()
        // follow gives null if no screen with a navigation bar comes within its 8 steps; null then
        // fails the next assertion, since null is not a MainActivityImpl.
        val main = host.follow(print = false)
        assertTrue(main is MainActivityImpl)
        val bar = host.find(main!!.window.decorView, NavigationBarView::class.java)!!
        val tabs = (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }
        assertEquals(listOf(R.id.graph_news, R.id.graph_kiosk, R.id.userList, R.id.graph_slideshow, R.id.graph_account), tabs)
        // Each item shows its label, the selected one's and the others'.
        assertEquals((0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() }, host.texts(bar))
        // The news tab is the one shown first, with the news that the content server answers.
        assertEquals(R.id.graph_news, bar.selectedItemId)
        // The expected titles come from the same data file that the servers answer from: each
        // content.news entry's title. Any other JSON shape throws ClassCastException.
        val content = (HostServer.parseJson(Servers.dataFile.readText()) as Map<*, *>)["content"] as Map<*, *>
        val titles = (content["news"] as List<*>).map { (it as Map<*, *>)["title"] }
        // single() throws on zero or several nav hosts; the primary navigation fragment is the tab
        // on screen.
        val tab = (main as MainActivityImpl).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment!!
        var shown = host.texts(tab.requireView())
        // There are at most 6000 rounds of one idle and a 10 ms sleep, so the server's answers,
        // which come on other threads, have at least a minute of real time.
        for (step in 1..6000) {
            if (shown.any { it in titles }) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            shown = host.texts(tab.requireView())
        }
        // On failure the message lists the texts last shown.
        assertTrue(shown.toString(), shown.any { it in titles })
    }
}
