/*
 * Checks AllMags.Screen under Robolectric against real views inflated from FragmentAllmagsBinding
 * and a LifecycleOwner the test drives by hand. One test attaches a TabLayoutMediator over a pager
 * with a small adapter, then destroys the lifecycle to see the screen release both. The other
 * checks that setProgressVisible toggles the spinner found in the inflated layout.
 */
package com.telsanex.bliss.ui.all

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.telsanex.avengers.kiosk.ui.all.FragmentAllmagsBinding
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AllMagsView

@RunWith(RobolectricTestRunner::class)
class AllMagsTest {

    /**
     * Inflation goes through this themed context so that the layout's views get the app theme's
     * attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private class ViewLifecycle : LifecycleOwner {
        // The registry starts at RESUMED so the screen sees a live lifecycle; a test later moves
        // it to DESTROYED to trigger the release.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    /** The all-magazines fragment's views, as the fragment hands them to its screen. */
    private fun allMagsViews(binding: FragmentAllmagsBinding = FragmentAllmagsBinding.inflate(LayoutInflater.from(context))): AllMagsView {
        return object : AllMagsView {
            override val tabLayout get() = binding.tabs
            override val progressBar get() = binding.progress
            override val viewPager get() = binding.pager
            /**
             * rootView is the root of the emptyPms include, not the binding's own root.
             */
            override val rootView: View get() = binding.emptyPms.root
        }
    }

    /**
     * Gives the pager one plain TextView page per year, so the mediator has positions to name tabs
     * by.
     */
    private class YearsAdapter(private val years: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = years[position]
        }
        override fun getItemCount() = years.size
    }

    @Test
    fun whenTheViewGoesThePagerLetsGoOfItsPagesAndTheTabsStopFollowingIt() {
        val views = allMagsViews()
        val viewLifecycle = ViewLifecycle()
        val screen = AllMags.Screen("tele-7-jours", "Télé 7 Jours", AllMags.Target.Brand, viewLifecycle, views)
        val years = listOf("2024", "2023")
        views.viewPager.adapter = YearsAdapter(years)
        val mediator = TabLayoutMediator(views.tabLayout, views.viewPager) { tab, position -> tab.text = years[position] }
        screen.tabMediator = mediator
        mediator.attach()

        // Jumping straight to DESTROYED makes the registry send the pause, stop and destroy events
        // in turn to the screen's observer.
        viewLifecycle.registry.currentState = Lifecycle.State.DESTROYED

        assertNull(views.viewPager.adapter)
        assertFalse(mediator.isAttached)
        assertNull(screen.tabMediator)
    }

    @Test
    fun theScreensOwnSpinnerShowsWhileRefreshing() {
        val binding = FragmentAllmagsBinding.inflate(LayoutInflater.from(context))
        // The spinner is taken as the single ProgressBar among the root's direct children, so the
        // lookup fails if the layout holds none or several there.
        val spinner = (0 until binding.root.childCount).map { binding.root.getChildAt(it) }.single { it is ProgressBar }
        val screen = AllMags.Screen("", "", AllMags.Target.Brand, ViewLifecycle(), allMagsViews(binding))

        screen.setProgressVisible(true)
        assertEquals(View.VISIBLE, spinner.visibility)
        screen.setProgressVisible(false)
        assertEquals(View.GONE, spinner.visibility)
    }
}
