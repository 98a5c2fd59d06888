/*
 * Parses whole news detail data objects through NewsDetailAdapter and checks each article field,
 * the skipping of unknown fields, and how dates and the format enum read. It also checks which
 * missing fields make parsing throw.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import java.time.Instant
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class NewsDetailResponseTest {

    /** Reads the "data" object of a news detail response the way the Apollo client hands it over. */
    private fun parse(data: String): NewsDetailData {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        // The adapter expects the object to be open already, so the opening brace is consumed
        // before the call.
        reader.beginObject()
        return NewsDetailAdapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun newsDetailResponseIsReadIntoTheArticle() {
        // The unknown field holds a nested object and array, which the reader must skip whole for
        // the fields after it to read.
        val article = parse(
            """{"newsDetail":{"__typename":"Article","id":"a1","unknown":{"x":[1,2]},
            "category":{"__typename":"Category","id":"c1","title":"Sport","slug":"sport","url":null},
            "url":{"__typename":"Url","publicId":"p1","path":"/sport/a1"},
            "title":"Le match","publishedAt":"2024-03-01T10:15:00+01:00","editedAt":null,"format":"RICH",
            "qualifiers":null,"body":null,"tags":null,
            "slideshows":[{"__typename":"Slideshow","title":"Photos","url":"https://img.test/1.jpg","urlTemplate":"https://img.test/{w}.jpg","credit":"AFP","ratio":1.5}],
            "pictures":null,"videos":null,"lead":null,"authors":null,"source":null}}"""
        ).newsDetail

        assertEquals(listOf("Article", "a1", "Le match"), listOf(article.__typename, article.id, article.title))
        assertEquals(listOf("c1", "Sport", "sport"), listOf(article.category?.id, article.category?.title, article.category?.slug))
        assertEquals(UrlData("Url", "p1", "/sport/a1"), article.url)
        // The +01:00 offset is folded in, so the instant is one hour earlier in UTC: 10:15 becomes
        // 09:15.
        assertEquals(Instant.parse("2024-03-01T09:15:00Z"), article.publishedAt?.instant)
        // An explicit null reads as null, like the null lists further on.
        assertNull(article.editedAt)
        assertEquals(ContentFormat.RICH, article.format)
        assertEquals(
            listOf(MediaData("Slideshow", "Photos", "https://img.test/1.jpg", "https://img.test/{w}.jpg", "AFP", 1.5)),
            article.slideshows,
        )
        assertNull(article.tags)
        assertNull(article.authors)
    }

    @Test
    fun newsDetailWithoutItsRequiredFieldsIsRejected() {
        // Parsing throws without newsDetail, without the article id, or without the article's type
        // name.
        assertThrows(NullPointerException::class.java) { parse("""{}""") }
        assertThrows(NullPointerException::class.java) { parse("""{"newsDetail":{"__typename":"Article","title":"x"}}""") }
        assertThrows(NullPointerException::class.java) { parse("""{"newsDetail":{"id":"a1"}}""") }
        // A slideshow picture must name its type; the rest of its fields are optional.
        assertThrows(NullPointerException::class.java) {
            parse("""{"newsDetail":{"__typename":"Article","id":"a1","slideshows":[{"title":"Photos"}]}}""")
        }
        // Only the type name is given, so every other media field reads as null.
        val bare = parse("""{"newsDetail":{"__typename":"Article","id":"a1","slideshows":[{"__typename":"Slideshow"}]}}""").newsDetail
        assertEquals(listOf(MediaData("Slideshow", null, null, null, null, null)), bare.slideshows)
        // category is absent here rather than null, and it still reads as null.
        assertNull(bare.category)
        // A format other than RICH still reads, as the home filters such content out.
        val video = parse("""{"newsDetail":{"__typename":"Article","id":"a1","format":"VIDEO"}}""").newsDetail
        // VIDEO maps to UNKNOWN__, the generated catch-all value.
        assertEquals(ContentFormat.UNKNOWN__, video.format)
    }
}
