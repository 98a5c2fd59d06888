/*
 * Decodes a full issue answer with APIParutionElisa, whose assets carry page images and an archive
 * address. It checks the renamed fields, the nested toc and assets, a round trip through toJson,
 * and that a page image without its page or urlImage is refused.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIParutionElisaTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIParutionElisa::class.java)

    /**
     * assets is inserted as raw JSON, so each test chooses the assets object while the rest of the
     * issue stays the same.
     */
    private fun issue(assets: String) = """{"hash":"h42","cover":"c.jpg","title":"TV Mag","titleUUID":"t-1","brand":"tv",
        "theme":null,"numParution":42,"productId":"tv_42","pageFormatAvailable":["pdf","html"],"periodicity":"weekly",
        "dateParution":"2024-03-09","nbPages":84,"ratio":0.75,"authProvider":"android","availableForSale":true,
        "lastUpload":"2024-03-08","toc":[{"title":"Le retour","pages":[4],"articles":[]}],"assets":$assets,"metadata":null}"""

    @Test
    fun anOpenedIssueComesWithItsPageImagesFormatsAndArchive() {
        val parution = adapter.fromJson(issue("""{"urlImages":[{"page":1,"urlImage":"p1.jpg"},{"page":2,"urlImage":"p2.jpg","w":800}],
            "eddZip":"https://cdn.example.org/h42.zip"}"""))!!

        // hash is read into id, productId into storeProductId, and pageFormatAvailable into
        // availableFormat.
        assertEquals("h42", parution.id)
        assertEquals("tv_42", parution.storeProductId)
        assertEquals(listOf("pdf", "html"), parution.availableFormat)
        assertEquals(LocalDate.of(2024, 3, 9), parution.dateParution)
        // The extra w key on page 2 still leaves the decoded page equal to APIPage(2, "p2.jpg").
        assertEquals(listOf(APIPage(1, "p1.jpg"), APIPage(2, "p2.jpg")), parution.assets!!.urlImages)
        assertEquals("https://cdn.example.org/h42.zip", parution.assets!!.eddZip)
        assertEquals(listOf(4), parution.toc!!.single().pages)
        // Encoding and decoding again must give an equal object, nested toc and assets included.
        assertEquals(parution, adapter.fromJson(adapter.toJson(parution)))
    }

    @Test
    fun emptyAssetsGiveNoPagesAndAPageWithoutImageIsRefused() {
        val assets = adapter.fromJson(issue("{}"))!!.assets!!
        // An empty assets object gives null for both urlImages and eddZip, not empty values.
        assertNull(assets.urlImages)
        assertNull(assets.eddZip)

        listOf("""{"urlImages":[{"page":3}]}""", """{"urlImages":[{"page":null,"urlImage":"p3.jpg"}]}""").forEach {
            try {
                adapter.fromJson(issue(it))
                // A page without urlImage or with a null page must throw; this AssertionError is
                // not caught by the JsonDataException catch, so an accepted case fails the test.
                throw AssertionError("accepted $it")
            } catch (expected: JsonDataException) {
            }
        }
    }
}
