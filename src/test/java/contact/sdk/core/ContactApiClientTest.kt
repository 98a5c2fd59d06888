package contact.sdk.core

import java.io.IOException
import java.lang.ref.WeakReference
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
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.zenbetix.contact.data.models.APIResult
import tv.zenbetix.contact.data.network.RestInterface

class ContactApiClientTest {

    /** Runs OkHttp's asynchronous calls on the calling thread, so each callback has run when enqueue returns. */
    private object InlineExecutor : AbstractExecutorService() {
        override fun execute(command: Runnable) = command.run()
        override fun shutdown() {}
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }

    private val requests = mutableListOf<Request>()
    private var answer: (Request) -> Response = { throw IOException("no answer") }
    private val events = mutableListOf<String>()

    private val contactView = object : ContactView {
        override fun showError(message: String) { events += "error:$message" }
        override fun showResult(result: APIResult) { events += "subjects:${result.label}:${result.messages}" }
    }
    private val form = object : FormView {
        override fun onMessageSent() { events += "sent" }
        override fun showError(message: String) { events += "error:$message" }
    }

    private fun reply(request: Request, code: Int, message: String, json: String) = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(code).message(message)
        .body(json.toResponseBody("application/json".toMediaType())).build()

    @Before
    fun setUp() {
        val client = OkHttpClient.Builder()
            .dispatcher(Dispatcher(InlineExecutor))
            .addInterceptor { chain -> requests += chain.request(); answer(chain.request()) }
            .build()
        ContactApiClient.restInterface = Retrofit.Builder().baseUrl("https://contact.example.org/")
            .client(client).addConverterFactory(GsonConverterFactory.create()).build()
            .create(RestInterface::class.java)
        ContactState.activeContactView = WeakReference(contactView)
        ContactState.activeForm = WeakReference(form)
    }

    @After
    fun tearDown() {
        ContactState.activeContactView = null
        ContactState.activeForm = null
    }

    @Test
    fun theContactScreenReceivesTheSubjectsOfItsApplication() {
        answer = { reply(it, 200, "OK",
            """{"appId":"app-1","app":"Kiosk","label":"Nous contacter","theme":{"color":"#ff0000"},"messages":["Abonnement","Autre"]}""") }

        ContactApiClient.loadForm("app-1", ContactLoadCallback())

        assertEquals("/api/contact", requests.single().url.encodedPath)
        assertEquals("app-1", requests.single().header("X-Application-Id"))
        assertEquals(listOf("subjects:Nous contacter:[Abonnement, Autre]"), events)
    }

    @Test
    fun aRefusedOrFailedLoadIsShownAsAnError() {
        answer = { reply(it, 503, "Service Unavailable", "{}") }
        ContactApiClient.loadForm("app-1", ContactLoadCallback())

        answer = { throw IOException("offline") }
        ContactApiClient.loadForm("app-1", ContactLoadCallback())

        assertEquals(listOf("error:Service Unavailable", "error:offline"), events)
    }

    @Test
    fun aMessageIsPostedAsTheSupportFormAndTheFormIsToldItWasSent() {
        answer = { reply(it, 200, "OK", "{}") }

        ContactApiClient.sendForm("app-1", """{"os":"Android"}""", "Abonnement", "reader@example.org", "Bonjour", SendCallback())

        val request = requests.single()
        assertEquals("POST", request.method)
        assertEquals("/api/contact/create", request.url.encodedPath)
        assertEquals("""{"os":"Android"}""", request.header("X-PrismaSupport-Infos"))
        val body = request.body as FormBody
        assertEquals(
            mapOf("FormModel[subject]" to "Abonnement", "FormModel[email]" to "reader@example.org", "FormModel[message]" to "Bonjour"),
            (0 until body.size).associate { body.name(it) to body.value(it) })
        assertEquals(listOf("sent"), events)
    }

    @Test
    fun aRefusedMessageOrAClosedFormIsHandled() {
        answer = { reply(it, 422, "Unprocessable Entity", "{}") }
        ContactApiClient.sendForm("app-1", "{}", "Autre", "reader@example.org", "Bonjour", SendCallback())

        ContactState.activeForm = null
        answer = { reply(it, 200, "OK", "{}") }
        ContactApiClient.sendForm("app-1", "{}", "Autre", "reader@example.org", "Bonjour", SendCallback())

        assertEquals(listOf("error:Unprocessable Entity"), events)
    }
}
