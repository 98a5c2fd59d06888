/*
 * Decodes the titles catalog, in which the titres array holds titles, each title holds tags, and
 * each tag holds issues. The first test checks the renamed fields and the defaults. The second
 * shows that tags is required: a title without it makes the adapter throw JsonDataException.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIMonoBrandCatalogTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIMonoBrandCatalog::class.java)

    @Test
    fun theTitlesResponseListsEachTitleWithItsTaggedIssues() {
        val catalog = adapter.fromJson("""{"titres":[
            {"titreUUID":"t-1","name":"TV Mag","position":3,"excluded":["h0"],"tags":[
              {"id":5,"label":"Hors-série","parutions":[{"hash":"h9","cover":"c.jpg","title":"TV Mag HS","titleId":"t-1",
                "tagId":"5","numParution":9,"productId":"tv_hs9","periodicity":null,"dateParution":"2024-02-01",
                "lastUpload":"2024-01-31","nbPages":100,"ratio":0.7,"availableForSale":true,"metadata":null,
                "isFree":false,"hasToc":true}]}]},
            {"titreUUID":"t-2","name":"Gala","tags":[],"excluded":null}]}""")!!

        // The titres array is read into titles, and each titreUUID into id.
        val titles = catalog.titles
        assertEquals(listOf("t-1", "t-2"), titles.map { it.id })
        // The second title has no position key and gets 0.
        assertEquals(listOf(3, 0), titles.map { it.position })
        assertEquals(listOf("h0"), titles[0].excluded)
        val tag = titles[0].tags.single()
        assertEquals(5, tag.id)
        // The tag's label becomes name and its parutions array becomes values.
        assertEquals("Hors-série", tag.name)
        // The cast is needed because values is not typed as APIParutionCatalogElisa; the issue's
        // productId is read into storeProductId.
        val issue = tag.values!!.single() as APIParutionCatalogElisa
        assertEquals("h9", issue.hash)
        assertEquals("tv_hs9", issue.storeProductId)
        assertEquals(LocalDate.of(2024, 2, 1), issue.dateParution)
        // An explicit null for excluded stays null.
        assertNull(titles[1].excluded)
    }

    @Test(expected = JsonDataException::class)
    fun aTitleWithoutTagsIsRefused() {
        adapter.fromJson("""{"titres":[{"titreUUID":"t-1","name":"TV Mag","excluded":null}]}""")
    }
}
