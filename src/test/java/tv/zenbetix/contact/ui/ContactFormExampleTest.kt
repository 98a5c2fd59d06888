/*
 * Runs the README usage of the contact SDK end to end under ServersRunner, against a contact
 * server that is given sample data from Servers.dataFile. A plain activity starts ContactActivity
 * the way a calling app would, after ContactState.newInstance receives an app id, a default
 * OkHttpClient and a base URL. Since answers arrive on other threads, the test polls: it checks
 * that the subjects match the first sample form's messages, picks the second subject, fills and
 * sends the form, then reads the message the server kept.
 */
package tv.zenbetix.contact.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import contact.sdk.core.ContactState
import contact.sdk.core.R
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import servers.ContactServer
import servers.HostServer
import servers.Servers
import servers.ServersRunner

@RunWith(ServersRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ContactFormExampleTest {

    /**
     * Polls at most 1500 times, idling the main looper each time and sleeping 20 ms between tries,
     * so it waits about 30 seconds at most. The final assert fails with a message if the state
     * never came.
     */
    private fun until(done: () -> Boolean) {
        for (step in 1..1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("the form did not reach the awaited state", done())
    }

    @Test
    fun theReadmesExampleListsTheSamplesSubjectsAndTheContactServerKeepsTheSentMessage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The README's example, as a calling app writes it.
        ContactState.newInstance("YOUR_CONTACT_APP_ID", OkHttpClient(), "https://contact.service.example", null)
        activity.startActivity(Intent(activity, ContactActivity::class.java))

        // The intent the plain activity tried to start is taken from its shadow and used to build
        // the real ContactActivity.
        val contact = Robolectric.buildActivity(ContactActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = contact.findViewById<ListView>(R.id.list)
        // Reads the data file's "contact" object and its "forms" list, then takes the first form.
        // That form's "messages" are the expected subjects.
        val sample = (((HostServer.parseJson(Servers.dataFile.readText()) as Map<*, *>)["contact"] as Map<*, *>)["forms"] as List<*>).first() as Map<*, *>
        until { list.adapter.count > 0 }
        assertEquals(sample["messages"], (0 until list.adapter.count).map { list.adapter.getItem(it) })

        list.performItemClick(null, 1, 1L)
        // The form is built from the intent the list started for a result after the tap on
        // position 1.
        val form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(contact).nextStartedActivityForResult.intent).setup().get()
        form.findViewById<EditText>(R.id.author).setText("ada@example.org")
        form.findViewById<EditText>(R.id.content).setText("Le numéro de la semaine ne s'ouvre pas")
        shadowOf(form).clickMenuItem(R.id.action_send)
        until { form.isFinishing }
        // The server registered under the base URL's host must hold exactly one message. Its app
        // id, subject, email and text must match what the app set and typed.
        val kept = (Servers.running.getValue("contact.service.example") as ContactServer).messages.single()
        assertEquals(
            listOf("YOUR_CONTACT_APP_ID", (sample["messages"] as List<*>)[1], "ada@example.org", "Le numéro de la semaine ne s'ouvre pas"),
            listOf(kept["appId"], kept["subject"], kept["email"], kept["message"]),
        )
    }
}
