package unnamed

import app.cash.sqldelight.ColumnAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

class AuthorsAdapterTest {

    /** The feed database's news authors column, set on the news adapter as ServiceFactory does. */
    @Suppress("UNCHECKED_CAST")
    private val authors = NewsAdapter().apply { authorsAdapter = AuthorsAdapter() }
        .authorsAdapter as ColumnAdapter<List<String>, String>

    @Test
    fun authorsAreStoredJoinedAndReadBack() {
        assertEquals("Ann|Bob", authors.encode(listOf("Ann", "Bob")))
        assertEquals(listOf("Ann", "Bob"), authors.decode("Ann|Bob"))
        // No author is stored as "" and read back as no author, not as one empty name.
        assertEquals("", authors.encode(emptyList()))
        assertEquals(emptyList<String>(), authors.decode(""))
    }
}
