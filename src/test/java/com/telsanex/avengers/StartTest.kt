package com.telsanex.avengers

import com.google.android.material.navigation.NavigationBarView
import com.telsanex.avengers.ui.main.MainActivityImpl
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun theStartReachesTheMainScreenWithItsTabs() {
        val host = StartHost()
        host.startProviders()
        val main = host.follow(print = false)
        assertTrue(main is MainActivityImpl)
        val bar = host.find(main!!.window.decorView, NavigationBarView::class.java)!!
        val tabs = (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }
        assertEquals(listOf(R.id.graph_news, R.id.graph_kiosk, R.id.userList, R.id.graph_slideshow, R.id.graph_account), tabs)
        // The news tab is the one shown first.
        assertEquals(R.id.graph_news, bar.selectedItemId)
    }
}
