package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** The read-later list's bookmark converter, as the account's bookmark sync uses it. */
class ReadItLaterBookmarkTypeTest {

    @Test
    fun aReadLaterIssueSurvivesTheTripThroughABookmark() {
        val converter = ReadItLaterBookmarkType()

        val bookmark = converter.toBookmark(TitledItem("i9", "Issue 9", true))
        val back = converter.fromBookmark(bookmark) as TitledItem

        assertEquals(listOf<Any?>("i9", "Issue 9", true), listOf(back.id, back.title, back.isChecked))
    }
}
