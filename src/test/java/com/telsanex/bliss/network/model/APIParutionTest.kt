package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIParutionTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIParution::class.java)

    private fun issue(toc: String) = adapter.fromJson("""{"id":"h42","title":"TV Mag","titleUUID":"t-1","cover":"c.jpg",
        "numParution":42,"numParutionInt":42,"nbPages":84,"ratio":null,"availableForSale":true,"dateParution":"2024-03-09",
        "brand":"b-1","theme":null,$toc"lastUpload":"2024-03-08","metadata":null,"periodicity":"weekly"}""")!!

    @Test
    fun anIssueHasATableOfContentsUnlessTheServerSaysOtherwise() {
        val absent = issue("")
        assertEquals(true, absent.hasToc)
        assertEquals(LocalDate.of(2024, 3, 9), absent.dateParution)
        assertNull(absent.ratio)

        val without = issue(""""hasToc":false,""")
        assertEquals(false, without.hasToc)
        assertEquals(without, adapter.fromJson(adapter.toJson(without)))
    }
}
