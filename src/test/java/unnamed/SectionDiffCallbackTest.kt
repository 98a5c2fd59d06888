/*
 * Runs SectionDiffCallback's item and content checks through DiffUtil on small BrandData lists and
 * records the dispatched updates as short strings such as change 0 or remove 1. A changed title or
 * issue list gives a change at the same position, because items keep their identity while their
 * contents differ. A new titleId gives a remove followed by an insert, because the section is then
 * a different item. The issue list is compared in order, so a reordering alone counts as a change.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class SectionDiffCallbackTest {

    /**
     * Wraps the per-item callback in a list-level DiffUtil.Callback so plain lists can be compared
     * without an adapter.
     */
    private fun diff(old: List<BrandData>, new: List<BrandData>): List<String> {
        val updates = mutableListOf<String>()
        // calculateDiff detects moves by default, so a reordered section would show up as a move
        // from one position to another.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int) = SectionDiffCallback.INSTANCE.areItemsTheSame(old[o], new[n])
            override fun areContentsTheSame(o: Int, n: Int) = SectionDiffCallback.INSTANCE.areContentsTheSame(old[o], new[n])
        })
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            // Only positions are recorded. Each case here changes a single item, so every count is
            // 1.
            override fun onInserted(position: Int, count: Int) { updates += "insert $position" }
            override fun onRemoved(position: Int, count: Int) { updates += "remove $position" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { updates += "move $fromPosition>$toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { updates += "change $position" }
        })
        return updates
    }

    @Test
    fun kioskSectionsAreMatchedByBrandAndRedrawnWhenTheirTitleOrIssuesChange() {
        val news = BrandData("b1", "News", listOf("i1", "i2"))
        val sport = BrandData("b2", "Sport", listOf("i3"))

        // The copies are equal by value, so nothing is dispatched.
        assertEquals(emptyList<String>(), diff(listOf(news, sport), listOf(news.copy(), sport.copy())))
        // A renamed brand keeps its place and is redrawn.
        assertEquals(listOf("change 0"), diff(listOf(news, sport), listOf(news.copy(title = "Info"), sport)))
        // A new or dropped issue redraws the section; an issue swapped for another as well.
        assertEquals(listOf("change 1"), diff(listOf(news, sport), listOf(news, sport.copy(issues = listOf("i3", "i4")))))
        // Same size, with i2 swapped for i9: section 0 changes in place.
        assertEquals(listOf("change 0"), diff(listOf(news, sport), listOf(news.copy(issues = listOf("i1", "i9")), sport)))
        // Another brand id is another section.
        assertEquals(listOf("remove 1", "insert 1"), diff(listOf(news, sport), listOf(news, sport.copy(titleId = "b3"))))
    }

    @Test
    fun aSectionWhoseIssuesComeInAnotherOrderIsRedrawn() {
        val news = BrandData("b1", "News", listOf("i1", "i2"))
        // The same issues in reverse order count as different contents, so the list is compared in
        // order, not as a set.
        assertEquals(listOf("change 0"), diff(listOf(news), listOf(news.copy(issues = listOf("i2", "i1")))))
    }
}
