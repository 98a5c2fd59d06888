/*
 * Checks a Moshi adapter for APIRights, with LocalDateParser registered for LocalDate, on a full
 * rights response carrying owned issues, warnings and per-store errors. It also checks that
 * NetworkRightError.hasMessages reports only non-empty lists, building those values directly. The
 * last test shows which fields keep an explicit null.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class APIRightsTest {

    /**
     * The custom LocalDate adapter is added before build(), since Moshi has no built-in adapter
     * for LocalDate.
     */
    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIRights::class.java)

    @Test
    fun aRightsResponseCarriesTheOwnedIssuesAndTheStoreErrors() {
        val rights = adapter.fromJson("""{"rights":[{"hash":"h1","cover":"c.jpg","title":"Mag","titleUUID":"t","brand":null,
              "theme":null,"numParution":1,"periodicity":null,"dateParution":"2024-01-05","nbPages":20,"ratio":0.7,
              "authProvider":"android","availableForSale":true,"lastUpload":"2024-01-04","toc":null,"assets":null,"metadata":null}],
            "warnings":{"prismashop":[],"pmc":null},
            "errors":{"android":[{"message":"Receipt refused","productId":"tv_1","code":"E12"}],
                      "pmc":[{"message":"Too many devices","maxDeviceExcedeed":true,"devices":{"d1":"Pixel"}}]},
            "warningLabel":null,"signature":"sig","useCache":true,"authorize":true}""")!!

        assertEquals(listOf("h1"), rights.rights!!.map { it.id })
        assertEquals("sig", rights.signature)
        // The JSON has no isForceRevalidationReceipts key, yet the property reads false, so an
        // absent key falls back to a default of false.
        assertEquals(false, rights.isForceRevalidationReceipts)
        assertFalse("empty or absent lists are no warning", rights.warnings!!.hasMessages())
        assertTrue(rights.errors!!.hasMessages())
        assertEquals("E12", rights.errors!!.android!!.single().code)
        assertEquals(true, rights.errors!!.pmc!!.single().maxDeviceExcedeed)
    }

    @Test
    fun anyNonEmptyErrorListCountsAsAMessage() {
        assertTrue(NetworkRightError(listOf(NetworkRightErrorMessage("expired", "tv_2")), null, null).hasMessages())
        assertTrue(NetworkRightError(null, listOf(PMCNetworkRightErrorMessage("m", false, null)), emptyList()).hasMessages())
        assertTrue(NetworkRightError(emptyList(), null, listOf(AndroidNetworkRightErrorMessage("refused", "tv_2", "E1"))).hasMessages())
        // Empty lists for two stores and null for the third count as no message at all.
        assertFalse(NetworkRightError(emptyList(), emptyList(), null).hasMessages())
    }

    @Test
    fun anExplicitNullRevalidationFlagStaysNull() {
        val rights = adapter.fromJson("""{"isForceRevalidationReceipts":null,"rights":null,"warnings":null,"errors":null,
            "warningLabel":"Check your subscription","signature":null,"useCache":null,"authorize":false}""")!!

        // An explicit null is kept as null here, unlike the absent key in the first test, which
        // gave the false default.
        assertNull(rights.isForceRevalidationReceipts)
        assertNull(rights.rights)
        assertEquals("Check your subscription", rights.warningLabel)
        assertEquals(false, rights.authorize)
    }
}
