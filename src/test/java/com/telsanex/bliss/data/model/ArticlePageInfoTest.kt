package com.telsanex.bliss.data.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test

class ArticlePageInfoTest {

    private fun entry(title: String, vararg pages: Int) =
        ArticlePageInfo(title, 10, 60, null, null, pages.toList(), listOf(ArticlePage("r-$title", "a-$title", null)))

    @Test
    fun theSummaryIsStoredAsJsonAndReadBackUnchanged() {
        val adapter = Moshi.Builder().build().adapter<List<ArticlePageInfo>>(
            Types.newParameterizedType(List::class.java, ArticlePageInfo::class.java))
        val summary = listOf(
            ArticlePageInfo("Edito", 420, 2500, "Ouverture", "culture", listOf(3, 4), listOf(ArticlePage("r1", "a1", "p3.jpg"))),
            entry("Mode", 10))

        assertEquals(summary, adapter.fromJson(adapter.toJson(summary)))
    }

    @Test
    fun storedEntriesWithoutCountsGetZero() {
        val adapter = Moshi.Builder().build().adapter(ArticlePageInfo::class.java)

        val info = adapter.fromJson("""{"title":"Mode","section":null,"theme":null,"pages":[10],"articles":[]}""")!!

        assertEquals(0, info.wordCount)
        assertEquals(0, info.characterCount)
        assertEquals(listOf(10), info.pages)
    }

    @Test
    fun entriesSortByTheirFirstPageWithPagelessEntriesFirst() {
        val sorted = listOf(entry("C", 12, 13), entry("none"), entry("A", 2), entry("B", 7)).sorted()

        assertEquals(listOf("none", "A", "B", "C"), sorted.map { it.title })
    }
}
