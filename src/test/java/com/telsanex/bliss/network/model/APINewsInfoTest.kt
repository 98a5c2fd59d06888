/*
 * Decodes article-info and article-list answers with one shared Moshi that parses ISO dates. It
 * checks that nbWords is read from a string and falls back to 0, and that fields missing from a
 * list entry read as 0.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APINewsInfoTest {

    private val moshi = Moshi.Builder().add(LocalDate::class.java, LocalDateParser()).build()
    private val infoAdapter = moshi.adapter(APINewsInfo::class.java)

    /**
     * words is inserted just before image, so a non-empty value must end with a comma; passing an
     * empty string leaves the key out entirely.
     */
    private fun info(words: String) = infoAdapter.fromJson("""{"title":"TV Mag","titleUUID":"t-1","articleTitle":"Le retour",
        $words "image":"a.jpg","dateParution":"2024-03-09","numParution":42,"category":"series","metadata":null}""")!!

    @Test
    fun anArticleInfoResponseGivesItsWordCount() {
        val article = info(""""nbWords":"1250",""")

        // The string "1250" comes out as the number 1250, while count, absent from this answer, is
        // 0.
        assertEquals(1250, article.nbWords)
        assertEquals(0, article.count)
        assertEquals(LocalDate.of(2024, 3, 9), article.dateParution)
    }

    @Test
    fun aWordCountThatIsNotANumberOrIsMissingCountsAsZero() {
        // A non-numeric string, a null and a missing key each give 0.
        assertEquals(0, info(""""nbWords":"n/a",""").nbWords)
        assertEquals(0, info(""""nbWords":null,""").nbWords)
        assertEquals(0, info("").nbWords)
    }

    @Test
    fun listedArticlesAreReadWithTheirArticleId() {
        val listAdapter = moshi.adapter<List<APINews>>(Types.newParameterizedType(List::class.java, APINews::class.java))

        val news = listAdapter.fromJson("""[{"title":"TV Mag","titleUUID":"t-1","hashParution":"h42","articleTitle":"Le retour",
            "articleId":"a-9","image":null,"dateParution":null,"category":"series","count":3,"metadata":null}]""")!!.single()

        assertEquals("a-9", news.articleId)
        // nbWords and numParution are missing from this entry and read as 0, while the explicit
        // null date stays null.
        assertEquals(0, news.nbWords)
        assertEquals(0, news.numParution)
        assertEquals(3, news.count)
        assertNull(news.dateParution)
    }
}
