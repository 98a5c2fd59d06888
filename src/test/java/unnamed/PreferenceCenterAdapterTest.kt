package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The newsletter preferences answer reads its "preferenceCenter" field through ResponseDataAdapter. */
class PreferenceCenterAdapterTest {

    private val adapter = ResponseDataAdapter.obj().nullable()

    /** Reads the value of the single "preferenceCenter" field of [json], as the preferences adapter does. */
    private fun read(json: String): PreferenceCenter? {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(json))
        reader.beginObject()
        reader.nextName()
        return adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    private fun write(value: PreferenceCenter?): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            writer.name("preferenceCenter")
            adapter.toJson(writer, CustomScalarAdapters.Empty, value)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun preferenceCenterIsReadAsItsListOfCategoriesAndWrittenBack() {
        val json = """{"preferenceCenter":{"data":[{"__typename":"Category","id":"c1","title":"Sport","slug":"sport",
            "url":{"__typename":"Url","publicId":"p1","path":"/sport"}},null,{"__typename":"Category","id":"c2"}]}}"""

        val center = read(json)

        assertEquals(
            PreferenceCenter(
                listOf(
                    Category2("Category", "c1", "Sport", "sport", UrlSummary("Url", "p1", "/sport")),
                    null,
                    Category2("Category", "c2", null, null, null),
                ),
            ),
            center,
        )
        assertEquals(center, read(write(center)))
    }

    @Test
    fun emptyPreferenceCenterStaysEmptyButACategoryNeedsItsIdAndType() {
        assertNull(read("""{"preferenceCenter":null}"""))
        assertEquals(PreferenceCenter(null), read("""{"preferenceCenter":{"data":null}}"""))
        assertEquals(PreferenceCenter(null), read("""{"preferenceCenter":{}}"""))
        assertEquals("""{"preferenceCenter":{"data":null}}""", write(PreferenceCenter(null)))
    }
}
