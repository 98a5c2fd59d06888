package com.telsanex.bliss.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class APITopActuContentTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .build()
        .adapter(APITopActuContent::class.java)

    @Test
    fun topNewsAreGroupedByCategory() {
        val content = adapter.fromJson("""{"categories":[
            {"id":"series","title":"Séries","articles":[{"title":"TV Mag","titleUUID":"t-1","hashParution":"h42",
              "articleTitle":"Le retour","articleId":"a-9","nbWords":900,"image":null,"dateParution":"2024-03-09",
              "numParution":42,"category":"series","count":12,"metadata":null}]},
            {"id":"cinema","title":null,"articles":[]}]}""")!!

        assertEquals(listOf("series", "cinema"), content.categories.map { it.id })
        val article = content.categories[0].articles.single()
        assertEquals(listOf("a-9", "h42"), listOf(article.articleId, article.hashParution))
        assertEquals(900, article.nbWords)
        assertEquals(12, article.count)
        assertEquals(emptyList<APINews>(), content.categories[1].articles)
    }

    @Test(expected = JsonDataException::class)
    fun aCategoryWithoutArticlesListIsRefused() {
        adapter.fromJson("""{"categories":[{"id":"cinema","title":"Cinéma"}]}""")
    }
}
