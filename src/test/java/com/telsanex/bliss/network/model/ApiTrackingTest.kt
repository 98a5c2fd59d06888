/*
 * Checks the JSON that Moshi writes for ApiTracking bodies, which hold a list of issue or article
 * reading events plus the user. Each body goes through an adapter parameterized by its event type.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiTrackingTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun issueReadingsAreSentWithTheUserTheyBelongTo() {
        val adapter = moshi.adapter<ApiTracking<ApiIssueTrackingEvent>>(
            Types.newParameterizedType(ApiTracking::class.java, ApiIssueTrackingEvent::class.java))
        val body = ApiTracking(
            listOf(ApiIssueTrackingEvent("e1", "h42", null, "kiosk", 1_700_000_000_000L, 95_000L)),
            ApiUserTracking(jwt = null, device = "Pixel 8", deviceId = "dev-1"))

        // The null event argument and the null jwt are left out of the output. Platform is written
        // as android although it is not passed, so that is its default.
        assertEquals(
            """{"data":[{"id":"e1","hashParution":"h42","referrer":"kiosk","createdAt":1700000000000,"timeOfReading":95000}],""" +
                """"user":{"device":"Pixel 8","deviceId":"dev-1","platform":"android"}}""",
            adapter.toJson(body))
    }

    @Test
    fun articleReadingsUseTheSameWireNamesAsIssueReadings() {
        val adapter = moshi.adapter<ApiTracking<ApiArticleTrackingEvent>>(
            Types.newParameterizedType(ApiTracking::class.java, ApiArticleTrackingEvent::class.java))
        val body = ApiTracking(
            listOf(ApiArticleTrackingEvent("search", "h42", "a-9", "toc", 1_700_000_000_000L, 12_000L)),
            ApiUserTracking(jwt = "jwt-1", device = "Pixel 8", deviceId = "dev-1", platform = "android-tv"))

        // A given jwt and platform are both written, and the article event uses the same id,
        // hashParution, referrer, createdAt and timeOfReading keys.
        assertEquals(
            """{"data":[{"id":"search","hashParution":"h42","articleId":"a-9","referrer":"toc","createdAt":1700000000000,"timeOfReading":12000}],""" +
                """"user":{"jwt":"jwt-1","device":"Pixel 8","deviceId":"dev-1","platform":"android-tv"}}""",
            adapter.toJson(body))
    }
}
