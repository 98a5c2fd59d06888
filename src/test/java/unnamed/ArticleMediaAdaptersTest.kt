/*
 * Reads small JSON documents through PhotoFieldAdapter and TagDataAdapter, wrapped with Apollo's
 * obj, list and nullable helpers, to pin down how article pictures and qualifiers are parsed.
 * readField moves a reader onto the value of a document's one field before the adapter takes over.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** An article of the news feed reads its "pictures" and "qualifiers" fields through these adapters. */
class ArticleMediaAdaptersTest {

    /** Reads the value of the single field of [json] the way the article adapter hands it over. */
    private fun <T> readField(adapter: Adapter<T>, json: String): T {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(json))
        // Consuming the opening brace and then the field name leaves the reader exactly at the
        // value the adapter expects.
        reader.beginObject()
        reader.nextName()
        return adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun articlePicturesAreReadWithTheirCaptionCreditAndRatio() {
        // The extra key is ignored. The JSON key order differs from Picture's argument order,
        // which runs typename, url, urlTemplate, credit, caption, ratio.
        val pictures = readField(
            PhotoFieldAdapter.obj().list().nullable(),
            """{"pictures":[{"__typename":"Picture","ratio":1.5,"caption":"Le stade","credit":"AFP",
            "urlTemplate":"https://img.test/{width}x{height}.jpg","url":"https://img.test/1.jpg","extra":true}]}""",
        )

        assertEquals(
            listOf(Picture("Picture", "https://img.test/1.jpg", "https://img.test/{width}x{height}.jpg", "AFP", "Le stade", 1.5)),
            pictures,
        )
    }

    @Test
    fun aPictureNeedsItsTypeWhileItsOtherFieldsMayBeMissing() {
        assertEquals(
            listOf(Picture("Picture", null, null, null, null, null)),
            readField(PhotoFieldAdapter.obj().list().nullable(), """{"pictures":[{"__typename":"Picture"}]}"""),
        )
        // nullable() turns a JSON null for the whole list into a Kotlin null rather than an error.
        assertNull(readField(PhotoFieldAdapter.obj().list().nullable(), """{"pictures":null}"""))
        // A picture without __typename fails with NullPointerException, while any other field left
        // out simply becomes null.
        assertThrows(NullPointerException::class.java) {
            readField(PhotoFieldAdapter.obj().list().nullable(), """{"pictures":[{"url":"https://img.test/1.jpg"}]}""")
        }
    }

    @Test
    fun articleQualifiersAreReadAsTagsWithOptionalFields() {
        val qualifiers = readField(
            TagDataAdapter.obj().list().nullable(),
            """{"qualifiers":[{"title":"Football","slug":"football","id":"q1"},{"slug":"rugby"}]}""",
        )

        // The second qualifier holds only a slug, so its id and title come back null;
        // QualifierSpec takes id, slug, title, whatever the key order in the JSON.
        assertEquals(listOf(QualifierSpec("q1", "football", "Football"), QualifierSpec(null, "rugby", null)), qualifiers)
    }
}
