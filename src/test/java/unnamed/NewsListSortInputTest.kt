/*
 * Writes a SortInput through FieldOrderAdapter and checks the JSON that goes into the query
 * variables.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sort of a news list request goes into the query variables through [FieldOrderAdapter]. */
class NewsListSortInputTest {

    /**
     * The writer opens and closes the object around the adapter, which writes only fields; use
     * flushes the writer into the buffer.
     */
    private fun write(sort: SortInput): String {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { writer ->
            writer.beginObject()
            FieldOrderAdapter.toJson(writer, CustomScalarAdapters.Empty, sort)
            writer.endObject()
        }
        return buffer.readUtf8()
    }

    @Test
    fun newsListSortIsSentAsItsFieldAndDirection() {
        // The enum's name goes out as written, and the present Optional writes its value under
        // order.
        assertEquals(
            """{"field":"mostreadWeek","order":"DESC"}""",
            write(SortInput(SortField.mostreadWeek, Optional.Present(SortDirection.DESC))),
        )
    }
}
