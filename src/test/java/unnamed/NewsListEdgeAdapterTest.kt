/*
 * Reads one edge of the news list query through EdgeAdapter2 and checks its cursor and the
 * article's category, URL, date, tags and pictures. It then writes the edge back and compares the
 * output with the input text.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** An edge of the news list query reads its item through [EdgeAdapter2] as the NewsItem fragment. */
class NewsListEdgeAdapterTest {

    @Test
    fun newsListEdgeReadsItsArticleWithCategoryTagsAndPicturesAndWritesItBack() {
        // The JSON is laid out in the adapter's field order with its explicit nulls, because the
        // final check compares the written text character for character.
        val json = """{"__typename":"ArticleEdge","cursor":"c-1","item":{"__typename":"Article","id":"a1",""" +
            """"category":{"__typename":"Category","id":"c1","title":"Cinéma","slug":"cinema","url":{"__typename":"Url","publicId":"p1","path":"/cinema"}},""" +
            """"url":{"__typename":"Url","publicId":"p2","path":"/cinema/a1"},"title":"Titre","publishedAt":"2026-12-01T10:00:00Z",""" +
            """"editedAt":null,"format":"RICH","qualifiers":null,"body":null,""" +
            """"tags":[{"__typename":"Tag","id":"t1","title":"Festival","slug":"festival"}],"slideshows":null,""" +
            """"pictures":[{"__typename":"Media","url":"https://img.example/1.jpg","urlTemplate":null,"credit":"AFP","caption":"Une","ratio":1.5}],""" +
            """"videos":null}}"""

        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(json))
        // The outer object is opened here, since the adapter reads only its fields.
        reader.beginObject()
        val edge = EdgeAdapter2.fromJson(reader, CustomScalarAdapters.Empty)

        assertEquals("c-1", edge.cursor)
        assertEquals("Cinéma", edge.item.category?.title)
        assertEquals(Url4("Url", "p2", "/cinema/a1"), edge.item.url)
        // publishedAt compares equal to a DateTime built from the same raw string.
        assertEquals(DateTime("2026-12-01T10:00:00Z"), edge.item.publishedAt)
        assertEquals(listOf(Tag("Tag", "t1", "Festival", "festival")), edge.item.tags)
        // A null urlTemplate reads as null while the other picture fields keep their values.
        assertEquals(listOf(Picture2("Media", "https://img.example/1.jpg", null, "AFP", "Une", 1.5)), edge.item.pictures)

        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            EdgeAdapter2.toJson(writer, CustomScalarAdapters.Empty, edge)
            writer.endObject()
        }
        // Any reordered, dropped or reformatted field makes this comparison fail.
        assertEquals(json, buffer.readUtf8())
    }
}
