/*
 * Serialises GraphQL input objects with their adapters and compares the JSON text. The write
 * helper opens and closes the enclosing object around toJson, so each expected string is the whole
 * object. Absent fields are omitted, while Optional.Present(null) writes an explicit null and a
 * present list may hold null entries.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class GraphQlInputsTest {

    /** Writes an input object as it goes into a request's variables. */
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
    fun formatFilterSendsOnlyTheFieldsTheCallerSet() {
        assertEquals("""{}""", write(InFilterAdapter, InFilter()))
        assertEquals("""{"eq":"RICH"}""", write(InFilterAdapter, InFilter(eq = Optional.Present(ContentFormat.RICH))))
        assertEquals(
            """{"in":["RICH",null],"nin":null}""",
            write(InFilterAdapter, InFilter(inValues = Optional.Present(listOf(ContentFormat.RICH, null)), notInValues = Optional.Present(null))),
        )
    }

    @Test
    fun homeSectionFilterAlwaysAsksForTheHomeSection() {
        // The section name is written even though SectionFilterInput is built with no arguments,
        // so it does not come from the input object.
        assertEquals("""{"eq":"Home"}""", write(HomeEqInputAdapter, SectionFilterInput()))
    }
}
