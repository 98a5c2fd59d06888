/*
 * Decodes tables of contents with APIParutionElisaTOC. It checks each entry's title, pages, counts
 * and articles, the defaults given to missing keys, and which missing or null fields make Moshi
 * throw JsonDataException.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class APIParutionElisaTOCTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIParutionElisaTOC::class.java)

    @Test
    fun theTableOfContentsListsEachArticleWithItsPages() {
        val toc = adapter.fromJson("""{"hash":"h42","toc":[
            {"title":"Le retour","section":"Séries","theme":"tv","pages":[4,5],"wordCount":1250,"characterCount":7400,
             "layout":{"cols":2},"articles":[{"refId":"r-1","articleId":"a-9","urlImage":"p4.jpg","image":"a9.jpg"}]},
            {"title":"Programmes","section":null,"theme":null,"pages":[6],"wordCount":80,"characterCount":500,"articles":[]}]}""")!!
            .toc!!

        assertEquals(listOf("Le retour", "Programmes"), toc.map { it.title })
        assertEquals(listOf(listOf(4, 5), listOf(6)), toc.map { it.pages })
        assertEquals("Séries", toc[0].section)
        assertEquals(1250, toc[0].wordCount)
        assertEquals(7400, toc[0].characterCount)
        assertEquals(APIPageArticle("r-1", "a-9", "p4.jpg", "a9.jpg"), toc[0].articles.single())
        // An empty articles array gives an empty list, not null.
        assertEquals(emptyList<APIPageArticle>(), toc[1].articles)
    }

    @Test
    fun absentCountsAndImageTakeTheirDefaultsButExplicitNullsStayNull() {
        // Entry A has no counts and its article has no image key, while entry B gives explicit
        // nulls for all three.
        val toc = adapter.fromJson("""{"toc":[
            {"title":"A","pages":[1],"articles":[{"refId":"r-1","articleId":"a-1","urlImage":null}]},
            {"title":"B","pages":[2],"wordCount":null,"characterCount":null,
             "articles":[{"refId":"r-2","articleId":"a-2","urlImage":"p2.jpg","image":null}]}]}""")!!.toc!!

        // Missing keys take their defaults: 0 for both counts and an empty string for the
        // article's image.
        assertEquals(0, toc[0].wordCount)
        assertEquals(0, toc[0].characterCount)
        assertEquals("", toc[0].articles.single().image)
        // Explicit nulls stay null, because the defaults apply only when a key is absent.
        assertNull(toc[1].wordCount)
        assertNull(toc[1].characterCount)
        assertNull(toc[1].articles.single().image)
        assertEquals("p2.jpg", toc[1].articles.single().urlImage)
    }

    @Test
    fun anEntryOrArticleWithoutItsRequiredFieldsIsRefused() {
        // The five cases in turn: no pages, no articles, a null title, an article with a null
        // articleId, and an article without a refId.
        listOf(
            """{"title":"A","articles":[]}""",
            """{"title":"A","pages":[1]}""",
            """{"title":null,"pages":[1],"articles":[]}""",
            """{"title":"A","pages":[1],"articles":[{"refId":"r-1","articleId":null}]}""",
            """{"title":"A","pages":[1],"articles":[{"articleId":"a-1"}]}""",
        ).forEach { entry ->
            try {
                // Each entry is wrapped in a toc array, so it goes through the same adapter as a
                // full answer.
                adapter.fromJson("""{"toc":[$entry]}""")
                // fail throws AssertionError, which the JsonDataException catch lets through, so
                // an accepted entry fails the test and the message names that entry.
                fail("accepted $entry")
            } catch (expected: JsonDataException) {
            }
        }
    }
}
