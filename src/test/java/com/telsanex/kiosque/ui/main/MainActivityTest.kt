package com.telsanex.kiosque.ui.main

import android.os.Looper
import android.widget.Button
import app.elisa.core.R
import contact.sdk.core.ContactState
import org.junit.Assert.assertEquals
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
    fun theHelpSheetsContactButtonOpensTheContactFormOfTheAppsForm() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments
            .filterIsInstance<com.telsanex.elisa.ui.main.MainActivity.HelpSheetFragment>().single()
        sheet.dialog!!.findViewById<Button>(R.id.btn_contact).performClick()

        assertEquals(ContactActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(activity.getString(R.string.elisa_contact_form_id), ContactState.appId)
        assertEquals(activity.getString(R.string.elisa_contact_form_endpoint), ContactState.endpoint)
    }
}
