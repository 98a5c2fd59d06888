/*
 * Checks the JSON key names Moshi writes for the rights and device request bodies, and that a
 * receipts body survives a round trip.
 */
package com.telsanex.bliss.network.model.body

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class APIReceiptsBodyTest {

    private val adapter = Moshi.Builder().build().adapter(APIReceiptsBody::class.java)

    @Test
    fun theRightsRequestSendsEachStoreReceiptAndTheAccountCredentials() {
        val body = APIReceiptsBody(
            androidReceipts = listOf(APIReceipt("pt-1", "tv_42", 1_700_000_000_000L, null, "gid-1", "com.example.kiosk")),
            prismashop = APIPrismashopData("reader@example.org", "pw"),
            pmc = mapOf("jwt" to "j-1"),
            free = listOf("h7"),
            signature = null)

        // Neither the null receipt argument nor the null signature appears in the written JSON.
        assertEquals(
            """{"androidReceipts":[{"purchaseToken":"pt-1","productId":"tv_42","purchaseTime":1700000000000,"gid":"gid-1",""" +
                """"packageName":"com.example.kiosk"}],"prismashop":{"login":"reader@example.org","password":"pw"},""" +
                """"pmc":{"jwt":"j-1"},"free":["h7"]}""",
            adapter.toJson(body))
        // Reading the written JSON back must give an equal body, so the omitted nulls come back as
        // null.
        assertEquals(body, adapter.fromJson(adapter.toJson(body)))
    }

    @Test
    fun deviceRequestsUseTheBackendKeyNames() {
        val moshi = Moshi.Builder().build()

        // Each body writes its fields under the keys the backend expects: pmc, delete and
        // hashParution.
        assertEquals("""{"pmc":"j-1"}""", moshi.adapter(APIDevicesQueryBody::class.java).toJson(APIDevicesQueryBody("j-1")))
        assertEquals("""{"pmc":"j-1","delete":"dev-2"}""",
            moshi.adapter(APIDevicesRemoveBody::class.java).toJson(APIDevicesRemoveBody("j-1", "dev-2")))
        assertEquals("""{"hashParution":["h1","h2"]}""", moshi.adapter(APIParutions::class.java).toJson(APIParutions(listOf("h1", "h2"))))
    }
}
