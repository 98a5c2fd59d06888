/*
 * Decodes a stored ArticlePageInfo with plain reflective Moshi and checks that the word and
 * character counts, which the JSON leaves out, come out as 0 while the pages list is kept.
 */
package com.telsanex.bliss.data.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ArticlePageInfoTest {

    @Test
    fun storedEntriesWithoutCountsGetZero() {
        val adapter = Moshi.Builder().build().adapter(ArticlePageInfo::class.java)

        val info = adapter.fromJson("""{"title":"Mode","section":null,"theme":null,"pages":[10],"articles":[]}""")!!

        assertEquals(0, info.wordCount)
        assertEquals(0, info.characterCount)
        assertEquals(listOf(10), info.pages)
    }
}
