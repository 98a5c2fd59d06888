/*
 * Feeds JSON text to ConsentsAdapter and compares the results with Consents values. parse opens
 * the outer object itself before calling fromJson, so the adapter starts reading at the consents
 * field.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AccountResponsesTest {

    private fun <T> parse(adapter: Adapter<T>, data: String): T {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        reader.beginObject()
        return adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun newsletterConsentsAreReadWithTheirStatus() {
        // Field order inside an item may vary, and a null item stays null in the list.
        assertEquals(
            Consents(listOf(ConsentItem("n1", "OPT_IN"), null, ConsentItem("n2", "OPT_OUT"))),
            parse(ConsentsAdapter, """{"consents":[{"id":"n1","status":"OPT_IN"},null,{"status":"OPT_OUT","id":"n2"}]}"""),
        )
        // A null list gives Consents with null rather than an empty list.
        assertEquals(Consents(null), parse(ConsentsAdapter, """{"consents":null}"""))
        // An item without a status makes parsing throw.
        assertThrows(RuntimeException::class.java) { parse(ConsentsAdapter, """{"consents":[{"id":"n1"}]}""") }
    }
}
