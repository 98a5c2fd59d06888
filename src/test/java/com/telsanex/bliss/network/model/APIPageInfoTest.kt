package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIPageInfoTest {

    private val tocAdapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APIParutionElisaTOC::class.java)

    @Test
    fun aTableOfContentsResponseBecomesTheReaderSummary() {
        val toc = tocAdapter.fromJson("""{"toc":[
            {"title":"Edito","section":"Ouverture","theme":null,"pages":[3,4],"wordCount":420,"characterCount":2500,
             "articles":[{"refId":"r1","articleId":"a1","urlImage":"p3.jpg","image":"i.jpg"}]}]}""")!!

        val summary = toc.toc!!.map { it.toArticlePageInfo() }

        assertEquals(1, summary.size)
        assertEquals("Edito", summary[0].title)
        assertEquals("Ouverture", summary[0].section)
        assertEquals(listOf(3, 4), summary[0].pages)
        assertEquals(420, summary[0].wordCount)
        assertEquals(2500, summary[0].characterCount)
        assertEquals(listOf(ArticlePage("r1", "a1", "p3.jpg")), summary[0].articles)
    }

    @Test
    fun missingCountsAreZeroAndAnArticleWithANullImageLosesItsPicture() {
        val toc = tocAdapter.fromJson("""{"toc":[
            {"title":"Mode","pages":[10],"wordCount":null,"articles":[
              {"refId":"r1","articleId":"a1","urlImage":"p10.jpg","image":null},
              {"refId":"r2","articleId":"a2","urlImage":"p11.jpg"}]}]}""")!!

        val info = toc.toc!!.single().toArticlePageInfo()

        assertEquals(0, info.wordCount)
        assertEquals(0, info.characterCount)
        assertNull(info.section)
        assertNull("an explicit null image drops the picture", info.articles[0].urlImage)
        assertEquals("an absent image keeps the picture", "p11.jpg", info.articles[1].urlImage)
    }

    @Test
    fun anIssueWithoutTableOfContentsGivesNoSummary() {
        assertNull(tocAdapter.fromJson("{}")!!.toc)
        assertNull(tocAdapter.fromJson("""{"toc":null}""")!!.toc)
    }
}
