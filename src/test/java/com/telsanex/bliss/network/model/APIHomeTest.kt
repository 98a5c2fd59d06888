package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import com.telsanex.bliss.network.parsing.LocalDateParser
import com.telsanex.bliss.network.parsing.OffsetDateTimeParser
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class APIHomeTest {

    private val adapter = Moshi.Builder()
        .add(LocalDate::class.java, LocalDateParser())
        .add(OffsetDateTime::class.java, OffsetDateTimeParser())
        .build()
        .adapter(APIHome::class.java)

    @Test
    fun theHomeSelectionsCarryTheirPeriodAndArticles() {
        val home = adapter.fromJson("""{
            "headlines":[{"id":"s1","name":"A la une","dateFrom":"2024-03-04T00:00:00+01:00","dateTo":"2024-03-10T23:59:59+01:00",
              "articles":[{"title":"TV Mag","titleUUID":"t-1","hashParution":"h42","articleTitle":"Le retour","articleId":"a-9",
                "image":null,"dateParution":"2024-03-09","category":null,"metadata":null}]}],
            "popular":[{"id":"s2","name":"Populaires","dateFrom":"2024-03-01T00:00:00Z","dateTo":"2024-03-31T00:00:00Z","articles":null}]}""")!!

        val headline = home.headlines.single()
        assertEquals(OffsetDateTime.of(2024, 3, 4, 0, 0, 0, 0, ZoneOffset.ofHours(1)), headline.dateFrom)
        assertEquals(OffsetDateTime.of(2024, 3, 10, 23, 59, 59, 0, ZoneOffset.ofHours(1)), headline.dateTo)
        assertEquals("a-9", (headline.items!!.single() as APINews).articleId)
        assertEquals("Populaires", home.popular.single().name)
        assertNull(home.popular.single().items)
    }
}
