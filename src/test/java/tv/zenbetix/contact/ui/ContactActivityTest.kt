/*
 * Tests ContactActivity, the contact SDK's subject list, against an OkHttp client whose
 * interceptor records each request and returns a canned response. Enqueued calls are parked in
 * HeldCalls, so the test decides when the server answers by running them and then idling the main
 * looper. setUp wires ContactState's appId and restService the way the app does. tearDown clears
 * held calls, the active view and the subject, because that state is static and would leak between
 * tests. The cases cover loading and tapping a subject, closing on a form result or Up, and failed
 * or late loads.
 */
package tv.zenbetix.contact.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import contact.sdk.core.ContactApiClient
import contact.sdk.core.ContactState
import contact.sdk.core.R
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.zenbetix.contact.data.network.RestInterface

@RunWith(RobolectricTestRunner::class)
class ContactActivityTest {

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

    private val requests = mutableListOf<Request>()
    /**
     * Each test may replace this answer. By default it returns 200 with the SUBJECTS body.
     */
    private var answer: (Request) -> Response = { reply(it, 200, "OK", SUBJECTS) }

    private fun reply(request: Request, code: Int, message: String, json: String) = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(code).message(message)
        .body(json.toResponseBody("application/json".toMediaType())).build()

    private fun serverAnswers() {
        // Runs parked calls in arrival order, including any queued while running, then idles the
        // main looper so the callbacks posted there are delivered.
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
    }

    @After
    fun tearDown() {
        HeldCalls.pending.clear()
        ContactState.activeContactView = null
        ContactState.subject = null
    }

    private fun ContactActivity.progress() = findViewById<View>(android.R.id.progress)
    private fun ContactActivity.list() = findViewById<ListView>(R.id.list)

    @Test
    fun theScreenListsTheSubjectsOfTheAppAndATappedSubjectOpensTheForm() {
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        // The progress stays visible while the load is still parked.
        assertEquals(View.VISIBLE, activity.progress().visibility)

        serverAnswers()
        // The app id set in setUp is sent as the X-Application-Id header.
        assertEquals("app-1", requests.single().header("X-Application-Id"))
        // The title comes from the response's label and the list from its messages, in order.
        assertEquals("Nous contacter", activity.title)
        assertEquals(View.INVISIBLE, activity.progress().visibility)
        val list = activity.list()
        assertEquals(listOf("Abonnement", "Autre"), (0 until list.adapter.count).map { list.adapter.getItem(it) })

        // Position 1 is "Autre". The chosen subject is stored in ContactState, and FormActivity is
        // started for a result with request code 1.
        list.performItemClick(null, 1, 1L)
        assertEquals("Autre", ContactState.subject)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FormActivity::class.java.name, started.intent.component?.className)
        assertEquals(1, started.requestCode)
    }

    @Test
    fun theScreenClosesOnUpOrOnceTheFormReportsItsMessageSent() {
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        serverAnswers()
        activity.list().performItemClick(null, 0, 0L)
        val form = shadowOf(activity).nextStartedActivityForResult.intent

        // A canceled form leaves the list open; only RESULT_OK closes it.
        shadowOf(activity).receiveResult(form, Activity.RESULT_CANCELED, null)
        assertFalse(activity.isFinishing)
        shadowOf(activity).receiveResult(form, Activity.RESULT_OK, Intent())
        assertTrue(activity.isFinishing)

        // A fresh activity is used for Up, since the first one is already finishing.
        val left = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        shadowOf(left).clickMenuItem(android.R.id.home)
        assertTrue(left.isFinishing)
    }

    @Test
    fun aFailedLoadIsToldAndALoadEndingAfterTheScreenClosedIsDropped() {
        // A 503 answer shows its HTTP message as a toast, and the progress is left visible.
        answer = { reply(it, 503, "Service Unavailable", "{}") }
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        serverAnswers()
        assertEquals("Service Unavailable", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.progress().visibility)

        answer = { reply(it, 200, "OK", SUBJECTS) }
        val controller = Robolectric.buildActivity(ContactActivity::class.java).setup()
        val closed = controller.get()
        // The screen is destroyed before its load is answered. The late answer must then find no
        // active view and must leave the closed screen's list empty.
        controller.pause().stop().destroy()
        serverAnswers()
        assertNull(ContactState.activeContactView?.get())
        assertEquals(0, closed.list().adapter.count)
    }

    private companion object {
        /**
         * Its label becomes the title, and its messages become the subjects.
         */
        const val SUBJECTS =
            """{"appId":"app-1","app":"Kiosk","label":"Nous contacter","theme":{"color":"#ff0000"},"messages":["Abonnement","Autre"]}"""
    }
}
