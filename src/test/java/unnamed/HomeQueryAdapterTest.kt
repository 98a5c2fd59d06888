/*
 * Reads the home query's JSON into HomeData2 through HomeQueryAdapter. parse wraps the text in an
 * okio buffer, opens the outer object itself and passes no custom scalar adapters. The test then
 * checks a section's extra blocks and its required items list.
 */
package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class HomeQueryAdapterTest {

    private fun parse(data: String): HomeData2 {
        val reader = BufferedSourceJsonReader(Buffer().writeUtf8(data))
        // fromJson is handed a reader that is already inside the top-level object, so the first
        // name it reads is home.
        reader.beginObject()
        return HomeQueryAdapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun theHomeSectionIsReadWithItsExtraBlocks() {
        val home = parse(
            """{"home":{"__typename":"Section","id":"s1","title":"Une","slug":"une","url":null,""" +
                """"extra":[{"type":"banner","title":"Abonnez-vous","url":"/offres","content":["a",2]}],"items":[]}}"""
        ).home
        assertEquals("s1", home.id)
        assertEquals("une", home.slug)
        // The content list mixes the string "a" with the number 2, and both come back in the
        // block's list in that order.
        assertEquals(listOf(ExtraBlock("banner", "Abonnez-vous", "/offres", listOf("a", 2))), home.extra)
        assertEquals(emptyList<ItemData>(), home.items)
        // items is required: a section without it is not built.
        assertThrows(NullPointerException::class.java) {
            parse("""{"home":{"__typename":"Section","id":"s1"}}""")
        }
    }
}
