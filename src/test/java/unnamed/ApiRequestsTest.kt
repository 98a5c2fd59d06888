/*
 * Tests the Retrofit ApiService built as apiService shows: Moshi with the date parsers,
 * UserAgentInterceptor, then an Answer interceptor that records requests and returns a canned
 * body. The tests check URLs, headers, request bodies and parsed answers. They also check the user
 * agent's format on a phone, a TV and a large screen.
 */
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.model.body.APIReceiptsBody
import com.telsanex.bliss.network.parsing.LocalDateParser
import com.telsanex.bliss.network.parsing.OffsetDateTimeParser
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class ApiRequestsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Answers every call with [body] instead of going to the network, and keeps the requests. */
    private class Answer(private val body: String, private val code: Int = 200) : Interceptor {
        // Requests are kept in call order, which the destructuring in the null-parameter test
        // relies on.
        val requests = mutableListOf<Request>()

        override fun intercept(chain: Interceptor.Chain): Response {
            requests += chain.request()
            return Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("OK")
                .body(body.toResponseBody("application/json".toMediaType()))
                .build()
        }
    }

    /**
     * UserAgentInterceptor is added before Answer, so the recorded request already carries the
     * user agent it set.
     */
    private fun apiService(answer: Answer): ApiService {
        // As the app builds it: its Moshi with the date parsers, and the user agent on every call.
        val moshi = Moshi.Builder()
            .add(OffsetDateTime::class.java, OffsetDateTimeParser())
            .add(LocalDate::class.java, LocalDateParser())
            .build()
        val client = OkHttpClient.Builder().addInterceptor(UserAgentInterceptor(context)).addInterceptor(answer).build()
        return Retrofit.Builder()
            .baseUrl("https://api.store.example/prod/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .build()
            .create(ApiService::class.java)
    }

    @Test
    fun ticketRequestGoesToItsPathAndItsAnswerIsParsed() = runBlocking {
        // The expiry keeps its +01:00 offset through the date parser.
        val answer = Answer("""{"token":"tk","uuid":"u-1","expireDate":"2024-03-09T10:15:30+01:00"}""")

        val ticket = apiService(answer).getTicketByHash("h42")

        assertEquals("tk", ticket.token)
        assertEquals(OffsetDateTime.parse("2024-03-09T10:15:30+01:00"), ticket.expireDate)
        val request = answer.requests.single()
        assertEquals("https://api.store.example/prod/client/ticket/byHash/h42", request.url.toString())
        // The test never sets this header, so it comes from the service or the user agent
        // interceptor.
        assertEquals("preview", request.header("x-source-id"))
        assertTrue(request.header("User-Agent")!!.startsWith("TV_Grandes_Chaines_"))
    }

    @Test
    fun optionalParametersAndHeadersAreLeftOutWhenNull() = runBlocking {
        // 204: no body to convert.
        val answer = Answer("", 204)
        val api = apiService(answer)

        // A null page type leaves the pageType query parameter out of the URL.
        api.getPage("tok", 3, null)
        api.getPage("tok", 3, "pdf")
        api.getAllRights("google", null, APIReceiptsBody(emptyList(), null, null, listOf("i1"), null))

        // The three requests come back in call order: plain page, pdf page, rights.
        val (plainPage, pdfPage, rights) = answer.requests
        assertEquals("https://api.store.example/prod/client/page/tok/3", plainPage.url.toString())
        assertEquals("pdf", pdfPage.url.queryParameter("pageType"))
        assertEquals("POST", rights.method)
        assertEquals("google", rights.header("x-auth-provider"))
        // A null header argument sends no header at all.
        assertNull(rights.header("x-jwt-passpresse"))
        val body = Buffer().also { rights.body!!.writeTo(it) }.readUtf8()
        // The empty list is kept while null fields are dropped, as Moshi skips nulls by default.
        assertEquals("""{"androidReceipts":[],"free":["i1"]}""", body)
    }

    @Test
    fun userAgentReplacesTheDefaultOneAndNamesTheDeviceKind() {
        val answer = Answer("")
        val client = OkHttpClient.Builder().addInterceptor(UserAgentInterceptor(context)).addInterceptor(answer).build()
        // The request sets its own User-Agent, which the interceptor must replace rather than add
        // to.
        client.newCall(Request.Builder().url("https://api.store.example/x").header("User-Agent", "okhttp/custom").build()).execute().close()

        val agents = answer.requests.single().headers("User-Agent")
        assertEquals(1, agents.size)
        val agent = agents.single()
        // Only letters, digits, dots, underscores and dashes may appear in the agent.
        assertTrue(agent, Regex("[A-Za-z0-9._-]+").matches(agent))
        assertTrue(agent, agent.contains("_Android_"))
        assertTrue(agent, agent.contains("_mobile_"))
        assertTrue(agent, agent.endsWith("_okhttp_4.11.0_"))

        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // The shadow switches the UI mode to television, and a fresh interceptor reports tv.
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertTrue(UserAgentInterceptor(context).userAgent.contains("_tv_"))
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun largeScreensAreReportedAsTablets() {
        assertTrue(UserAgentInterceptor(context).userAgent.contains("_tablet_"))
    }
}
