/*
 * Checks that an app link to the favourites goes through RoutingActivity, which finishes after
 * starting MainActivityImpl. The main screen built from that intent must show FavoritesFragment,
 * with the link's title query parameter as its "title" argument.
 */
package com.telsanex.avengers.ui

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.telsanex.avengers.StartHost
import com.telsanex.avengers.ui.favorites.FavoritesFragment
import com.telsanex.avengers.ui.main.MainActivityImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RoutingActivityTest {

    @Test
    fun anAppLinkOpensItsScreenInTheMainScreen() {
        StartHost().startProviders()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("avengers://favorites/news?title=Favoris"))
        val routing = Robolectric.buildActivity(RoutingActivity::class.java, link).setup().get()

        // Robolectric records this intent without starting anything; the main screen is built from
        // it below.
        val started = shadowOf(routing).nextStartedActivity
        assertTrue(routing.isFinishing)
        assertEquals(MainActivityImpl::class.java.name, started.component?.className)

        val main = Robolectric.buildActivity(MainActivityImpl::class.java, started).setup().get() as FragmentActivity
        // Runs the pending main-thread work so the nav host reaches the link's destination.
        ShadowLooper.idleMainLooper()
        val shown = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.primaryNavigationFragment
        assertTrue(shown is FavoritesFragment)
        assertEquals("Favoris", shown!!.requireArguments().getString("title"))
    }
}
