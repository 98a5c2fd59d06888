/*
 * Round-trips a feed article's category through ItemAdapter. The read helper opens the outer
 * object before the adapter runs, and the write helper opens and closes it around toJson. Absent
 * __typename or id, or an absent __typename in the nested url, throws NullPointerException. The
 * other fields become null when missing.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** An article of the home and section feeds reads and writes its category through [ItemAdapter]. */
class FeedArticleCategoryAdapterTest {

    private fun read(json: String): Category2 {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(json))
        reader.beginObject()
        return ItemAdapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    private fun write(value: Category2): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            ItemAdapter.toJson(writer, CustomScalarAdapters.Empty, value)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun feedArticleCategoryIsReadWithItsPageUrlAndWrittenBack() {
        // The field order here matters, because the written text is compared with this string
        // exactly.
        val json = """{"__typename":"Category","id":"c1","title":"Cinéma","slug":"cinema","url":{"__typename":"Url","publicId":"p1","path":"/cinema"}}"""

        val category = read(json)

        assertEquals(Category2("Category", "c1", "Cinéma", "cinema", UrlSummary("Url", "p1", "/cinema")), category)
        // Writing back must reproduce the exact input text, including the nested url object.
        assertEquals(json, write(category))
    }

    @Test
    fun aCategoryNeedsItsTypeAndIdWhileTitleSlugAndUrlMayBeMissing() {
        // An explicit null url and missing title and slug all read as null.
        assertEquals(Category2("Category", "c1", null, null, null), read("""{"__typename":"Category","id":"c1","url":null}"""))
        assertEquals(
            UrlSummary("Url", null, null),
            read("""{"__typename":"Category","id":"c1","url":{"__typename":"Url"}}""").url,
        )
        // Each of these three inputs lacks one required field: the id, the __typename, or the
        // url's __typename.
        assertThrows(NullPointerException::class.java) { read("""{"__typename":"Category","title":"Cinéma"}""") }
        assertThrows(NullPointerException::class.java) { read("""{"id":"c1"}""") }
        assertThrows(NullPointerException::class.java) { read("""{"__typename":"Category","id":"c1","url":{"path":"/cinema"}}""") }
    }
}
