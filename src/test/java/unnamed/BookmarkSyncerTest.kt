/*
 * Exercises BookmarkSyncer with two converters over an in-memory BookmarkRepository.
 * downloadBookmarks turns local items into account entries, and pushBookmarks turns account
 * entries back into local items. trySyncBookmarks replaces the local items and reports false when
 * the save throws. MemoryRepository counts refresh calls and can be told to fail saveAll, which
 * lets one test check that uploadBookmarks only refreshes.
 */
package unnamed

import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkSyncerTest {

    /** A local bookmark store held in memory. */
    private class MemoryRepository(vararg items: Any) : BookmarkRepository {
        /**
         * The list accepts nulls so insertAll and saveAll can store what they are given; getAll
         * filters nulls out.
         */
        val items = items.toMutableList<Any?>()
        var failSave = false
        var refreshed = 0

        override suspend fun refresh() {
            refreshed++
        }

        override suspend fun getAll(): List<Any> = items.filterNotNull()

        override suspend fun insertAll(items: List<Any?>) {
            this.items.addAll(items)
        }

        override suspend fun saveAll(items: List<Any?>) {
            // Throwing before the clear leaves the earlier items untouched when a save fails.
            if (failSave) throw IllegalStateException("disk full")
            this.items.clear()
            this.items.addAll(items)
        }
    }

    @Test
    fun issuesInProgressGoToTheAccountWithTheirPageAndComeBack() = runBlocking {
        val repository = MemoryRepository(ConstructorTarget("42", 7), ConstructorTarget("43", null))
        val syncer = BookmarkSyncer(InProgressBookmarkMapper(), repository)

        val before = LocalDateTime.now()
        val sent = syncer.downloadBookmarks()
        val after = LocalDateTime.now()

        // An issue in progress becomes its path with the page after #: issue 42 on page 7 gives
        // /parution/42#7 and saved true, while issue 43 with no page gives #null and saved false.
        assertEquals(listOf("/parution/42#7", "/parution/43#null"), sent.map { it.url })
        assertEquals(listOf(true, false), sent.map { it.saved })
        // An entry expires two weeks after it was sent.
        val expiry = sent[0].date!!
        // The expiry is bracketed by fourteen days after the clock readings taken before and after
        // the call, so the check does not depend on the exact instant.
        assertFalse(expiry.isBefore(before.plusDays(14)))
        assertFalse(expiry.isAfter(after.plusDays(14)))

        val restored = MemoryRepository()
        BookmarkSyncer(InProgressBookmarkMapper(), restored).pushBookmarks(sent)
        // Pushing the same entries back rebuilds both issues, the null page included.
        assertEquals(listOf(ConstructorTarget("42", 7), ConstructorTarget("43", null)), restored.items)
    }

    @Test
    fun readItLaterBookmarksKeepTheirIdTitleAndPath() = runBlocking {
        val repository = MemoryRepository()
        val syncer = BookmarkSyncer(ReadItLaterPageConverter(), repository)
        val fromAccount = TokenInfo("n-1", "https://example.org/news/n-1?from=app", "https://img/1.jpg", true, null)

        syncer.pushBookmarks(listOf(fromAccount))
        val back = syncer.downloadBookmarks().single()

        assertEquals("n-1", back.id)
        // The full address loses its scheme, host and query, so only the path /news/n-1 comes
        // back; the entry's third value comes back as title.
        assertEquals("/news/n-1", back.url)
        assertEquals("https://img/1.jpg", back.title)
        assertTrue(back.saved)
        assertNull(back.date)
    }

    @Test
    fun aFailedLocalSaveIsReportedAndUploadOnlyRefreshes() = runBlocking {
        val repository = MemoryRepository(ConstructorTarget("42", 3))
        val syncer = BookmarkSyncer(InProgressBookmarkMapper(), repository)
        val incoming = listOf(TokenInfo("50", "/parution/50#2", null, true, null))

        assertTrue(syncer.trySyncBookmarks(incoming))
        // A successful sync replaces issue 42 with the incoming issue 50 on page 2.
        assertEquals(listOf(ConstructorTarget("50", 2)), repository.items)

        repository.failSave = true
        // With the save failing, sync returns false and the items from the last good sync remain.
        assertFalse(syncer.trySyncBookmarks(listOf(TokenInfo("51", "/parution/51", null, false, null))))
        assertEquals(listOf(ConstructorTarget("50", 2)), repository.items)

        syncer.uploadBookmarks()
        // The refresh counter goes from zero to one; failSave is still set, so no exception from
        // saveAll reaches the test.
        assertEquals(1, repository.refreshed)
    }
}
