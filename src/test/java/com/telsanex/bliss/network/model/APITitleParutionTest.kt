/*
 * Checks a Moshi adapter for APITitleParution, with LocalDateParser for dates, on one catalogue
 * issue. The issue helper lets each test vary its dateParution value.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APITitleParutionTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APITitleParution::class.java)

    /**
     * The date argument is pasted in raw, so callers pass either a quoted string or the literal
     * null.
     */
    private fun issue(date: String) = """{"hash":"h1","cover":"c.jpg","numParution":12,"numParutionInt":12,
        "dateParution":$date,"availableForSale":true,"nbPages":84,"ratio":0.75,"lastUpload":"2024-03-01",
        "theme":null,"brand":"tv","metadata":null,"productId":"tv_12","periodicity":"weekly"}"""

    @Test
    fun readsAnIssueOfTheCatalogue() {
        val parution = adapter.fromJson(issue("\"2024-03-09\""))!!
        assertEquals(LocalDate.of(2024, 3, 9), parution.dateParution)
        assertEquals("tv_12", parution.storeProductId)
        assertNull(parution.theme)
        // Writing the parsed issue out and reading it back must give an equal object, so toJson
        // keeps every field that equality compares.
        assertEquals(parution, adapter.fromJson(adapter.toJson(parution)))
    }

    @Test(expected = JsonDataException::class)
    fun aNullDateIsRefusedForARequiredField() {
        adapter.fromJson(issue("null"))
    }
}
