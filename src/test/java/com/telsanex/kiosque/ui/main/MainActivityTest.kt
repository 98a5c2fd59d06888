/*
 * Checks the kiosque MainActivity, which shows its current tab as a fragment tagged
 * CURRENT_FRAGMENT. A library link from the elisa MainActivity swaps the home tab for the library
 * tab. A search intent hides the bottom bar until back returns home, and the help sheet's contact
 * button opens ContactActivity with the app's form values set in ContactState.
 */
package com.telsanex.kiosque.ui.main

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.elisa.core.R
import app.elisa.core.ui.main.home.HomeFragment
import app.elisa.core.ui.main.library.LibraryFragment
import app.elisa.core.ui.main.search.SearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import contact.sdk.core.ContactState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import tv.zenbetix.contact.ui.ContactActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun theLibraryTabOfALinkReplacesTheHomeTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CURRENT_FRAGMENT") is HomeFragment)

        // The intent that openLibrary started is handed back to this running activity through
        // newIntent, as a link reopening the activity would be.
        com.telsanex.elisa.ui.main.MainActivity.openLibrary(activity)
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        // Fragment transactions run on the main looper, so it is idled before the current fragment
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("CURRENT_FRAGMENT") is LibraryFragment)
        // The bottom navigation must also select the library item, not just swap the fragment.
        assertEquals(R.id.action_library, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun backFromASearchOnTheHomeTabShowsTheNavigationBarAgain() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "jardin"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CURRENT_FRAGMENT") is SearchFragment)
        assertEquals(View.GONE, bar.visibility)

        // onBackPressed is called directly, so the activity's own back handling decides the return
        // to home.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("CURRENT_FRAGMENT") is HomeFragment)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun theHelpSheetsContactButtonOpensTheContactFormOfTheAppsForm() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Selecting the settings item opens the elisa MainActivity's HelpSheetFragment once the
        // looper runs.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments
            .filterIsInstance<com.telsanex.elisa.ui.main.MainActivity.HelpSheetFragment>().single()
        sheet.dialog!!.findViewById<Button>(R.id.btn_contact).performClick()

        assertEquals(ContactActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Besides starting ContactActivity, the click sets ContactState's appId and endpoint from
        // the app's string resources.
        assertEquals(activity.getString(R.string.elisa_contact_form_id), ContactState.appId)
        assertEquals(activity.getString(R.string.elisa_contact_form_endpoint), ContactState.endpoint)
    }
}
