/*
 * Tests FormActivity, the contact SDK's message form, with the same held-call OkHttp setup as the
 * subject list tests: the interceptor records and answers each request, and serverAnswers releases
 * parked calls and idles the main looper. setUp fills ContactState with an app id, subject and
 * author, and forces normal UI mode and a Wi-Fi connection, because the form reports device
 * details in a request header. The cases cover the toolbar, the request body and headers, the
 * order of validation, one send at a time, hiding the progress, and how the network, extra entries
 * and screen are reported.
 */
package tv.zenbetix.contact.ui

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contact.sdk.core.ContactApiClient
import contact.sdk.core.ContactState
import contact.sdk.core.R
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.zenbetix.contact.data.network.RestInterface

@RunWith(RobolectricTestRunner::class)
class FormActivityTest {

    /** Holds OkHttp's asynchronous calls until the test lets the server answer. */
    private object HeldCalls : AbstractExecutorService() {
        val pending = ArrayDeque<Runnable>()
        override fun execute(command: Runnable) { pending.add(command) }
        override fun shutdown() {}
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }

    private val app = RuntimeEnvironment.getApplication()
    private val requests = mutableListOf<Request>()
    /**
     * By default the answer is 200 with an empty JSON object; failure tests replace it.
     */
    private var answer: (Request) -> Response = { reply(it, 200, "OK") }

    private fun reply(request: Request, code: Int, message: String) = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(code).message(message)
        .body("{}".toResponseBody("application/json".toMediaType())).build()

    private fun serverAnswers() {
        while (HeldCalls.pending.isNotEmpty()) HeldCalls.pending.removeFirst().run()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() {
        // Set up as the app's service factory sets up the contact SDK.
        val client = OkHttpClient.Builder()
            .dispatcher(Dispatcher(HeldCalls))
            .addInterceptor { chain -> requests += chain.request(); answer(chain.request()) }
            .build()
        ContactState.appId = "app-1"
        ContactApiClient.restInterface = Retrofit.Builder().baseUrl("https://contact.example.org/")
            .callFactory(client).addConverterFactory(GsonConverterFactory.create()).build()
            .create(RestInterface::class.java)
        ContactState.restService = ContactApiClient
        ContactState.subject = "Abonnement"
        ContactState.author = "ada@example.org"
        // In normal mode, device_type depends on the screen width unless a test changes the mode.
        shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        // Wi-Fi with subtype 0 is reported as "WIFI" in the device details.
        connectedTo(ConnectivityManager.TYPE_WIFI, 0)
    }

    @After
    fun tearDown() {
        HeldCalls.pending.clear()
        // ContactState is static, so its form reference, subject, author and extra entries are
        // reset to keep tests apart.
        ContactState.activeForm = null
        ContactState.subject = null
        ContactState.author = null
        ContactState.extraInfo = null
    }

    /**
     * Replaces the active network with a connected one of the given type and subtype; the form
     * reads it when it sends.
     */
    private fun connectedTo(type: Int, subtype: Int) {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
        )
    }

    private fun openForm() = Robolectric.buildActivity(FormActivity::class.java).setup().get()

    private fun FormActivity.field(id: Int) = findViewById<EditText>(id)

    private fun FormActivity.send() = shadowOf(this).clickMenuItem(R.id.action_send)

    /** The device details a message is sent with, read from the header of the last request. */
    private fun sentInfo(): Map<String, String> =
        Gson().fromJson(requests.last().header("X-PrismaSupport-Infos"), object : TypeToken<Map<String, String>>() {}.type)

    @Test
    fun sendStandsInTheBarAndUpLeadsBackToTheSubjects() {
        val form = openForm()
        // The cast to MenuItemImpl exposes requiresActionButton, which shows the send item is
        // declared to always stand in the toolbar.
        val send = form.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_send) as MenuItemImpl

        assertTrue(send.requiresActionButton())
        // The parent activity intent names ContactActivity, so Up goes back to the subjects.
        assertEquals(ContactActivity::class.java.name, form.supportParentActivityIntent?.component?.className)
    }

    @Test
    fun aFilledFormIsSentWithTheDeviceDetailsAndClosesOnceSent() {
        val form = openForm()
        // The subject and the author are prefilled from ContactState.
        assertEquals("Abonnement", form.findViewById<TextView>(R.id.subject).text.toString())
        assertEquals("ada@example.org", form.field(R.id.author).text.toString())

        form.field(R.id.content).setText("Mon abonnement n'apparaît pas")
        form.send()
        // Sending is asynchronous, and the form stays open until the parked call is answered.
        assertFalse(form.isFinishing)

        serverAnswers()
        val request = requests.single()
        // The body is form-encoded, and each key is wrapped as FormModel[...].
        assertEquals("/api/contact/create", request.url.encodedPath)
        assertEquals("app-1", request.header("X-Application-Id"))
        val body = request.body as FormBody
        assertEquals(
            mapOf(
                "FormModel[subject]" to "Abonnement",
                "FormModel[email]" to "ada@example.org",
                "FormModel[message]" to "Mon abonnement n'apparaît pas",
            ),
            (0 until body.size).associate { body.name(it) to body.value(it) },
        )
        val info = sentInfo()
        assertEquals(app.packageName, info["app_package"])
        assertEquals("Android", info["device_system"])
        // "Phone" follows from the normal mode set in setUp and the default test screen, which is
        // not wide.
        assertEquals("Phone", info["device_type"])
        assertEquals("WIFI", info["network_technology"])
        // On success the form shows a toast, sets RESULT_OK and finishes.
        assertEquals("Message envoyé", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(form.isFinishing)
    }

    @Test
    fun onlyTheFirstMissingOrWrongFieldIsFlaggedAndNothingIsSent() {
        // With the author cleared, the author field opens empty.
        ContactState.author = null
        val form = openForm()
        val author = form.field(R.id.author)
        val content = form.field(R.id.content)

        // Both fields are empty, but only the author gets an error, so validation stops at the
        // first failing field.
        form.send()
        assertEquals(app.getString(R.string.error_contact_author), author.error?.toString())
        assertNull(content.error)

        // "ada@" has no domain and fails the format check, which gives a different message from a
        // missing author.
        author.setText("ada@")
        form.send()
        assertEquals(app.getString(R.string.error_contact_author_invalid), author.error?.toString())
        assertNull(content.error)

        author.setText("ada@example.org")
        // Content made only of spaces counts as missing.
        content.setText("   ")
        form.send()
        assertEquals(app.getString(R.string.error_contact_content), content.error?.toString())
        // Releasing held calls shows that no request was even queued.
        serverAnswers()
        assertTrue(requests.isEmpty())

        ContactState.subject = null
        val noSubject = openForm()
        noSubject.send()
        serverAnswers()
        // With no subject, the error is set on the subject TextView rather than on an editable
        // field.
        assertEquals(app.getString(R.string.error_contact_subject), noSubject.findViewById<TextView>(R.id.subject).error?.toString())
        assertTrue(requests.isEmpty())
    }

    @Test
    fun aMessageIsSentOnceWhileSendingAndCanBeSentAgainAfterAnError() {
        answer = { reply(it, 500, "Internal Server Error") }
        val form = openForm()
        form.field(R.id.content).setText("Bonjour")

        // The second tap comes while the first call is still parked and is ignored, so only one
        // request goes out.
        form.send()
        form.send()
        serverAnswers()
        assertEquals(1, requests.size)
        // The failure shows the HTTP message as a toast and leaves the form open. The third send
        // then goes out, so the guard is lifted after an error.
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        form.send()
        serverAnswers()
        assertEquals(2, requests.size)
    }

    @Test
    fun aFailedSendHidesItsProgressOverTheForm() {
        answer = { reply(it, 500, "Internal Server Error") }
        val form = openForm()
        form.field(R.id.content).setText("Bonjour")

        form.send()
        // The progress overlay is shown while the call is parked and is GONE once the failure
        // arrives.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.frame_progress).visibility)
        serverAnswers()
        assertEquals(View.GONE, form.findViewById<View>(R.id.frame_progress).visibility)
    }

    @Test
    fun theNetworkIsNamedByItsGenerationAndExtraEntriesOverrideTheDeviceDetails() {
        // A new form is opened each time, because a successful send finishes the previous one.
        // sentInfo reads the newest request.
        fun technologySent(): String? {
            val form = openForm()
            form.field(R.id.content).setText("Bonjour")
            form.send()
            serverAnswers()
            return sentInfo()["network_technology"]
        }
        connectedTo(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE)
        assertEquals("4G", technologySent())
        connectedTo(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA)
        assertEquals("3G", technologySent())
        connectedTo(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE)
        assertEquals("2G", technologySent())
        // NR is not mapped to a generation and comes out as "?". With no active network at all,
        // the value is "-".
        connectedTo(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR)
        assertEquals("?", technologySent())
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals("-", technologySent())

        // Extra entries are merged into the details: device_name is replaced by the given value
        // and user_id is added.
        ContactState.extraInfo = mapOf("device_name" to "Tablette du salon", "user_id" to "42")
        technologySent()
        assertEquals("Tablette du salon", sentInfo()["device_name"])
        assertEquals("42", sentInfo()["user_id"])
    }

    @Test
    fun aWideScreenOrANonPhoneModeIsReportedAsATablet() {
        fun deviceTypeSent(): String? {
            val form = openForm()
            form.field(R.id.content).setText("Bonjour")
            form.send()
            serverAnswers()
            return sentInfo()["device_type"]
        }
        // "+sw600dp" adds a smallest-width qualifier to the current configuration. A width of
        // 600dp is reported as Tablet even in normal mode.
        RuntimeEnvironment.setQualifiers("+sw600dp")
        assertEquals("Tablet", deviceTypeSent())

        // At a narrow 360dp width, television mode on its own still gives Tablet.
        RuntimeEnvironment.setQualifiers("+sw360dp")
        shadowOf(app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
            .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertEquals("Tablet", deviceTypeSent())
    }
}
