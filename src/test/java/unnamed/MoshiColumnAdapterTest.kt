/*
 * Checks MoshiColumnAdapter in the two uses seen here. The instance built with 0 stores lists of
 * ArticlePageInfo as JSON and reads them back sorted. The instance built with 1 stores a single
 * ReadEvent.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.bliss.data.model.ArticlePageInfo
import com.telsanex.reader.tracking.model.ReadEvent
import com.telsanex.reader.tracking.model.Ticket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MoshiColumnAdapterTest {

    private val moshi = Moshi.Builder().build()

    /**
     * Each info takes its page numbers from the varargs and gets one ArticlePage derived from the
     * title, so entries differ only by title and pages.
     */
    private fun info(title: String, vararg pages: Int) =
        ArticlePageInfo(title, 10, 60, "News", "dark", pages.toList(), listOf(ArticlePage("r-$title", "a-$title", "https://img.test/$title.jpg")))

    @Test
    fun issueSummaryIsStoredAsJsonAndReadBackInPageOrder() {
        val summary = MoshiColumnAdapter(moshi, 0)
        // Stored out of order: the entry with pages 9 and 10 first, then the entry with no pages,
        // then the one with page 2.
        val stored = summary.encode(listOf(info("late", 9, 10), info("cover"), info("early", 2)))

        // Read back sorted by first page; an entry without pages comes first.
        assertEquals(listOf(info("cover"), info("early", 2), info("late", 9, 10)), summary.decode(stored))
        assertEquals(emptyList<ArticlePageInfo>(), summary.decode("null"))
    }

    @Test
    fun readEventsRoundTripAndAnEmptyStoredEventFails() {
        val events = MoshiColumnAdapter(moshi, 1)
        val event = ReadEvent("issue-1", "art-2", Ticket("tok", "uuid-1"), "reader", 1500L)

        assertEquals(event, events.decode(events.encode(event)))
        // Fields missing from the stored JSON read as null, which shows that the article id and
        // the ticket are optional.
        assertEquals(ReadEvent("issue-1", null, null, "kiosk", 0L), events.decode("""{"issueId":"issue-1","origin":"kiosk","durationInMs":0}"""))
        // A stored JSON null reads as an empty list for page info but throws for a read event.
        assertThrows(NullPointerException::class.java) { events.decode("null") }
    }
}
