package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class APIParutionElisaTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIParutionElisa::class.java)

    @Test
    fun anIssueResponseBecomesTheMagazineShownInTheKiosk() {
        val issue = adapter.fromJson("""{"hash":"h42","cover":"c.jpg","title":"TV Mag","titleUUID":"t-1","brand":"b-1",
            "theme":"cat-3","numParution":42,"productId":"tv_42","pageFormatAvailable":["pdf","html"],"periodicity":"weekly",
            "dateParution":"2024-03-09","nbPages":84,"ratio":0.75,"authProvider":"pmc","availableForSale":true,
            "lastUpload":"2024-03-08","toc":null,"assets":{"urlImages":[{"page":1,"urlImage":"p1.jpg"}],"eddZip":null},
            "metadata":{"urlACPM":null,"isFree":null,"gratuit":true}}""")!!

        val magazine = issue.toParution()

        assertEquals("h42", magazine.id)
        assertEquals("b-1", magazine.brandId)
        assertNull(magazine.brandName)
        assertEquals("cat-3", magazine.categoryId)
        assertEquals("t-1", magazine.titleId)
        assertEquals("TV Mag", magazine.title)
        assertEquals(42, magazine.number)
        assertEquals(84, magazine.pages)
        assertEquals("c.jpg", magazine.cover)
        assertEquals(true, magazine.availableForSale)
        assertEquals(LocalDate.of(2024, 3, 9), magazine.releaseDate)
        assertEquals(0.75f, magazine.formatRatio, 0f)
        assertTrue(magazine.isFree)
        assertEquals(listOf("pdf", "html"), magazine.availableFormat)
        assertEquals("tv_42", magazine.storeProductId)
        assertEquals("weekly", magazine.periodicity)
        assertEquals("p1.jpg", issue.assets!!.urlImages!!.single().urlImage)
    }

    @Test
    fun missingOptionalValuesGetTheKioskFallbacks() {
        val issue = adapter.fromJson("""{"hash":"h7","cover":null,"title":"Mag","titleUUID":null,"brand":null,"theme":null,
            "numParution":7,"periodicity":null,"dateParution":"2023-12-01","nbPages":12,"ratio":null,"authProvider":null,
            "availableForSale":false,"lastUpload":"2023-11-30","toc":null,"assets":null,"metadata":null}""")!!

        val magazine = issue.toParution()

        assertEquals("", magazine.cover)
        assertEquals(1.0f, magazine.formatRatio, 0f)
        assertFalse(magazine.isFree)
        assertEquals(emptyList<String>(), magazine.availableFormat)
        assertNull(magazine.storeProductId)
        assertFalse(magazine.bookmarked)
    }
}
