/*
 * Reads and writes generated item types through their Apollo adapters, with helpers that handle
 * the outer object around each adapter call. On reading, an unknown field is skipped and fields
 * are matched by name in any order. On writing, HtmlScriptsAdapter emits both of its fields,
 * including null ones.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GraphQlItemAdaptersTest {

    private fun <T> read(adapter: Adapter<T>, json: String): T {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(json))
        reader.beginObject()
        return adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    private fun <T> write(adapter: Adapter<T>, value: T): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            adapter.toJson(writer, CustomScalarAdapters.Empty, value)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun categoryItemIsReadWithItsNestedUrlAndWrittenBack() {
        val json = """{"__typename":"Category","id":"c1","extra":1,"title":"Sport","slug":"sport","url":{"__typename":"Url","publicId":"p1","path":"/sport"}}"""

        val item = read(ArticleAdapter3, json)

        assertEquals(listOf("Category", "c1", "Sport", "sport"), listOf(item.__typename, item.id, item.title, item.slug))
        assertEquals(Url("Url", "p1", "/sport"), item.url)
        // The extra field is dropped on reading, so the rewritten JSON equals the input with that
        // field removed.
        assertEquals(json.replace(""""extra":1,""", ""), write(ArticleAdapter3, item))

        // slug is absent rather than null here, and both url and slug still read as null.
        val bare = read(ArticleAdapter3, """{"__typename":"Tag","id":"t1","title":null,"url":null}""")
        assertNull(bare.url)
        assertNull(bare.slug)
    }

    @Test
    fun articleScriptsAreReadWhenPresentAndAlwaysWritten() {
        // scripts comes before html in the input yet both are matched by name, while the
        // DefaultContent constructor takes html first.
        assertEquals(DefaultContent("<p>x</p>", "s.js"), read(HtmlScriptsAdapter.INSTANCE, """{"scripts":"s.js","html":"<p>x</p>"}"""))
        assertEquals(DefaultContent(null, null), read(HtmlScriptsAdapter.INSTANCE, """{}"""))
        assertEquals("""{"html":"<p>x</p>","scripts":null}""", write(HtmlScriptsAdapter.INSTANCE, DefaultContent("<p>x</p>", null)))
    }
}
