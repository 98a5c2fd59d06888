package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APISearchResultsTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APISearchResults::class.java)

    @Test
    fun searchResultsGiveTheArticlesAndTheCountPerTitle() {
        val results = adapter.fromJson("""{"total":2,
            "articles":[
              {"articleId":"a-1","hashParution":"h42","titleUUID":"t-1","title":"TV Mag","articleTitle":"Le retour",
               "dateParution":"2024-03-09","image":"a.jpg","nbWords":800,"metadata":null},
              {"articleId":"a-2","hashParution":"h7","titleUUID":"t-2","title":null,"articleTitle":"Portrait",
               "dateParution":null,"image":null,"metadata":null}],
            "aggregation":[{"title":"TV Mag","titleUUID":"t-1","count":1},{"title":"Gala","titleUUID":"t-2","count":1}]}""")!!

        assertEquals(2, results.total)
        val articles = results.articles!!
        assertEquals(listOf("a-1", "a-2"), articles.map { it.id })
        assertEquals(listOf("h42", "h7"), articles.map { it.issueId })
        assertEquals(listOf("Le retour", "Portrait"), articles.map { it.headline })
        assertEquals(LocalDate.of(2024, 3, 9), articles[0].releaseDate)
        assertNull(articles[1].releaseDate)
        assertEquals(listOf(800, 0), articles.map { it.wordCount })
        assertEquals(listOf("t-1" to 1, "t-2" to 1), results.aggregated!!.map { it.titleId to it.count })
    }

    @Test(expected = JsonDataException::class)
    fun resultsWithoutTotalAreRefused() {
        adapter.fromJson("""{"articles":[],"aggregation":[]}""")
    }
}
