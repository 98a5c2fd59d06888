/*
 * Measures the offsets that the grid spacing decorations give each tile by laying out a real
 * RecyclerView of fixed 60-pixel tiles in a 1000 by 1000 area. The offsets helper builds the
 * decoration from the list, attaches it and lays the list out. It then orders the children by
 * adapter position and asks the decoration for each child's offsets with a fresh State.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GridSpacingDecorationTest {

    /**
     * Each view is 60 by 60, so every tile in these small counts fits in the 1000-pixel area and
     * is laid out as a child.
     */
    private class Tiles(private val count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(60, 60)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun getItemCount() = count
    }

    /** Lays out [count] tiles and returns each one's offsets, in adapter order. */
    private fun offsets(
        manager: RecyclerView.LayoutManager,
        count: Int,
        decoration: (RecyclerView) -> RecyclerView.ItemDecoration,
    ): List<Rect> {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = manager
        list.adapter = Tiles(count)
        val spacing = decoration(list)
        list.addItemDecoration(spacing)
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1000, 1000)
        // Children are sorted by adapter position because their order in the view group need not
        // follow adapter order.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .sortedBy { list.getChildAdapterPosition(it) }
            .map { child -> Rect().also { spacing.getItemOffsets(it, child, list, RecyclerView.State()) } }
    }

    @Test
    fun kioskGridCoversGetTheBorderOnTheOuterEdgesAndHalfTheGapInside() {
        // Wired as the keyline helper wires a grid: the same spacing for border and gap.
        val manager = GridLayoutManager(RuntimeEnvironment.getApplication(), 3)
        // With 3 columns and 5 tiles, tiles 0 to 2 form the first row, and tiles 3 and 4 form the
        // second and last row.
        val rects = offsets(manager, 5) {
            GridSpacingDecoration(manager, ViewBounds(16), ViewBounds(16), emptyArray())
        }

        // The gap of 16 is split 8 per side between neighbours, while outer edges take the full
        // 16. Tile 0 sits at the left and top, so it gets 16 there and 8 on its right and below.
        // Tile 4 is in the middle column of the last row, so it gets 8 on both sides and 16 below.
        assertEquals(
            listOf(
                Rect(16, 16, 8, 8), Rect(8, 16, 8, 8), Rect(8, 16, 16, 8),
                Rect(16, 8, 8, 16), Rect(8, 8, 8, 16),
            ),
            rects,
        )
    }

    @Test
    fun readerThumbnailsInARowGetTheBorderAboveAndBelowAndAtBothEndsOfTheRow() {
        // Wired as the reader wires its thumbnail strip: left/top border 4, right/bottom border 12,
        // gap 10.
        val manager = LinearLayoutManager(RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false)
        // The gap of 10 is split 5 per side between neighbours. In a single row every tile gets 4
        // above and 12 below, and only the first tile gets the start border of 4 and the last tile
        // the end border of 12.
        val rects = offsets(manager, 3) { GridSpacingItemDecoration(manager, ViewBounds(4, 12), ViewBounds(10)) }

        assertEquals(listOf(Rect(4, 4, 5, 12), Rect(5, 4, 5, 12), Rect(5, 4, 12, 12)), rects)
    }
}
