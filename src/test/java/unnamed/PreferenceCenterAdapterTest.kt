/*
 * Runs ResponseDataAdapter, wrapped as a nullable object adapter, over JSON held in okio buffers.
 * read positions the reader on the preferenceCenter value before handing it to the adapter. write
 * wraps a value in the same one-field object, so each helper undoes the other. The tests cover
 * nested and null list entries, missing optional fields, and the three empty forms.
 */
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

    /**
     * obj() adapts the object's fields, and nullable() adds a JSON null for the whole value.
     */
    private val adapter = ResponseDataAdapter.obj().nullable()

    /** Reads the value of the single "preferenceCenter" field of [json], as the preferences adapter does. */
    private fun read(json: String): PreferenceCenter? {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(json))
        // Enters the outer object and consumes the field name so the reader sits on the value. The
        // closing brace is never read.
        reader.beginObject()
        reader.nextName()
        return adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    private fun write(value: PreferenceCenter?): String {
        val buffer = Buffer()
        // use closes the writer, which flushes its output into buffer before buffer is read.
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            writer.name("preferenceCenter")
            adapter.toJson(writer, CustomScalarAdapters.Empty, value)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun preferenceCenterIsReadAsTheNewslettersItsDocumentSelectsAndWrittenBack() {
        val json = """{"preferenceCenter":{"data":[{"name":"nl_sport","label":"Sport","brand":"b1",
            "data":{"description":"Daily"}},null,{"name":"nl_tv"}]}}"""

        // The list keeps its null entry in place, and the partial entry gets null for its absent
        // label, brand and data.
        val center = read(json)

        assertEquals(
            PreferenceCenter(
                listOf(
                    BrandedData("nl_sport", "Sport", "b1", DescriptionData("Daily")),
                    null,
                    BrandedData("nl_tv", null, null, null),
                ),
            ),
            center,
        )
        // Writing and then re-reading gives an equal value, so nulls and absent fields are written
        // in a form the reader accepts.
        assertEquals(center, read(write(center)))
    }

    @Test
    fun emptyPreferenceCenterStaysEmpty() {
        assertNull(read("""{"preferenceCenter":null}"""))
        assertEquals(PreferenceCenter(null), read("""{"preferenceCenter":{"data":null}}"""))
        // An object with no data field reads the same as an explicit null.
        assertEquals(PreferenceCenter(null), read("""{"preferenceCenter":{}}"""))
        // The written form keeps the data key with a null value instead of writing an empty
        // object.
        assertEquals("""{"preferenceCenter":{"data":null}}""", write(PreferenceCenter(null)))
    }
}
