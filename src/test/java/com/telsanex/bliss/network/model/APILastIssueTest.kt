/*
 * Decodes a JSON list of APILastIssue with LocalDateParser registered for LocalDate, checking ids,
 * parsed dates, the hasToc flag and a round trip through toJson.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APILastIssueTest {

    /**
     * The list adapter needs an explicit parameterized type because List<APILastIssue> has no
     * element type at runtime.
     */
    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter<List<APILastIssue>>(Types.newParameterizedType(List::class.java, APILastIssue::class.java))

    @Test
    fun theRequestedIssuesComeBackWithTheirDatesAndTocFlag() {
        val issues = adapter.fromJson("""[
            {"id":"h1","cover":"c1.jpg","title":"TV Mag","titleUUID":"t-1","numParution":41,"dateParution":"2024-03-02",
             "nbPages":84,"ratio":0.75,"availableForSale":true,"lastUpload":"2024-03-01","brand":"b-1","theme":null,
             "hasToc":true,"metadata":null,"periodicity":"weekly"},
            {"id":"h2","cover":"c2.jpg","title":"Gala","titleUUID":"t-2","numParution":7,"dateParution":"2024-02-15",
             "nbPages":60,"availableForSale":false,"lastUpload":"2024-02-14","brand":"b-2","metadata":null}]""")!!

        assertEquals(listOf("h1", "h2"), issues.map { it.id })
        // The JSON dateParution fills the dateIssue property, with an ISO text such as 2024-03-02
        // parsed into LocalDate.of(2024, 3, 2).
        assertEquals(listOf(LocalDate.of(2024, 3, 2), LocalDate.of(2024, 2, 15)), issues.map { it.dateIssue })
        // The second entry has no hasToc key and reads as false.
        assertEquals(listOf(true, false), issues.map { it.hasToc })
        // The second entry's missing ratio reads as null.
        assertNull(issues[1].ratio)
        assertEquals(issues, adapter.fromJson(adapter.toJson(issues)))
    }
}
