/*
 * Runs the executor service once with a full set of reader extras and parses the single body it
 * posts. An OkHttp interceptor captures that body and answers 200 with an empty object, so the
 * test host is never contacted. postedVisit wires RestService, builds a fresh DataSource, queues
 * one page-view activity and calls onHandleWork directly. tearDown closes the database helper and
 * clears the shared static state, so the next test starts from nothing.
 */
package tv.zenbetix.witness.mediarithmics.data.network.model

import android.content.Intent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.zenbetix.witness.analytics.mediarithmics.service.MediarithmicsDispatcherExecutorService
import tv.zenbetix.witness.mediarithmics.data.db.DatabaseService
import tv.zenbetix.witness.mediarithmics.data.network.RestInterface
import tv.zenbetix.witness.mediarithmics.data.network.RestService

/** The visit the dispatcher posts is these models written by Gson; the datamart reads it by its own keys. */
@RunWith(RobolectricTestRunner::class)
class NetworkActivityTest {

    /**
     * JUnit makes a new instance for each test, so this list only holds the bodies of the current
     * test.
     */
    private val sentBodies = mutableListOf<String>()

    @After
    fun tearDown() {
        RestService.ctx = null
        // The helper is closed before the source is dropped, releasing this test's database.
        DatabaseService.dataSource?.openHelper?.close()
        DatabaseService.dataSource = null
    }

    private fun postedVisit(): JsonObject {
        val app = RuntimeEnvironment.getApplication()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sentBodies += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody("application/json".toMediaType())).build()
        }.build()
        RestService.ctx = app
        RestService.retrofit = Retrofit.Builder().baseUrl("http://datamart.test/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        RestService.service = RestService.retrofit.create(RestInterface::class.java)
        DatabaseService.dataSource = null
        // The event's screen and event fields sit under $properties; each one is checked in the
        // test.
        DatabaseService.getDataSource(app).insertOrUpdateActivity(
            """{"${'$'}ts":5,"${'$'}event_name":"${'$'}page_view","${'$'}properties":{"screen_name":"kiosk","screen_title":"Kiosque",""" +
                """"event_action":"open","event_category":"issue","event_label":"n-12"}}""", false)

        // Each extra becomes a field of the posted visit: the tablet flag gives the device, the
        // zip code the location, and connected, account type and premium map to their own keys.
        val intent = Intent().putExtra("ARG_DATAMART_ID", "1234").putExtra("ARG_APP_ID", "app-9")
            .putExtra("ARG_KEY_ID", "key-7").putExtra("ARG_SECRET_KEY", "s3cret")
            .putExtra("ARG_EMAIL", "reader@example.org").putExtra("ARG_ZIPCODE", "75011")
            .putExtra("ARG_TABLET", true).putExtra("ARG_CONNECTED", true)
            .putExtra("ARG_ACCOUNT_TYPE", "pmc").putExtra("ARG_PREMIUM", true)
        Robolectric.buildService(MediarithmicsDispatcherExecutorService::class.java).create().get().onHandleWork(intent)
        // single fails unless exactly one body was posted.
        return JsonParser.parseString(sentBodies.single()).asJsonObject
    }

    @Test
    fun theVisitCarriesTheReaderProfileAndEachEventsPropertiesUnderTheDatamartKeys() {
        val visit = postedVisit()

        assertEquals("tablet", visit["\$device"].asString)
        assertEquals("IN_SESSION", visit["\$session_status"].asString)
        assertEquals("75011", visit["\$location"].asJsonObject["\$zip_code"].asString)
        // The email extra appears only as this hash under $email_hash.$hash.
        assertEquals("32a9c5afd14518dde375f5d361400d2f88d8a1cf099f57eeaf6ad15e6bfdd3b8",
            visit["\$email_hash"].asJsonObject["\$hash"].asString)
        assertEquals(true, visit["isConnected"].asBoolean)
        assertEquals("pmc", visit["accountType"].asString)
        assertEquals(true, visit["isPremium"].asBoolean)

        // The one queued activity becomes the only event, keeping its $ts, $event_name and
        // properties.
        val event = visit["\$events"].asJsonArray.single().asJsonObject
        assertEquals(5L, event["\$ts"].asLong)
        assertEquals("\$page_view", event["\$event_name"].asString)
        val properties = event["\$properties"].asJsonObject
        assertEquals(listOf("kiosk", "Kiosque", "open", "issue", "n-12"),
            listOf("screen_name", "screen_title", "event_action", "event_category", "event_label").map { properties[it].asString })
    }
}
