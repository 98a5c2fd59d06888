/*
 * Computes per-item offsets for a RecyclerView grid. Items on the grid's outer edges get the
 * border spacing, and every other side gets half of the inner spacing, so the gap between two
 * neighbours adds up to the full inner value. Subclasses supply the span count, each item's span,
 * its column index and the orientation, and getItemOffsets combines these with the adapter
 * position and the total item count. When the grid uses a GridLayoutManager, isFirstRow and
 * isLastRow check the position-based guesses against the span size lookup, so rows that hold wider
 * items are still judged correctly.
 */
package unnamed

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies border and inner spacing to the items of a RecyclerView grid.
 */

abstract class BaseSpacingItemDecoration(
    private val borderSpace: ViewBounds,
    innerFullSpace: ViewBounds,
    private val viewTypesIdException: Array<Int>,
    private val startPosition: Int = 0
) : RecyclerView.ItemDecoration() {

    // we apply halved inner space to each of item
    private val innerSpace: ViewBounds = ViewBounds(
        top = innerFullSpace.top / 2,
        bottom = innerFullSpace.bottom / 2,
        left = innerFullSpace.left / 2,
        right = innerFullSpace.right / 2,
        mode = 3,
    )

    /**
     * Spacing is applied only when this returns more than zero; the same value is the column count
     * used to guess first and last rows and to find an item that reaches the far edge.
     */
    abstract fun getSpanCount(): Int

    /**
     * The item's span width; it is added to the item's index to test whether the item ends at the
     * last column.
     */
    abstract fun getItemSpan(position: Int, itemView: View, parent: RecyclerView): Int

    /**
     * Zero marks an item that starts at the first column, so it takes the border on that side.
     */
    abstract fun getItemIndexInRow(itemView: View, parent: RecyclerView): Int

    /**
     * Only GridLayoutManager.VERTICAL selects the vertical rules; any other value takes the
     * horizontal branches, where top/bottom and left/right swap roles.
     */
    abstract fun getOrientation(): Int

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The default implementation clears outRect to zero, so every early return below leaves
        // the item with no offsets.
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)

        // Spacing is skipped entirely in several cases: inner or border space totals zero or less,
        // the item's view type is in the exception list, the view has no adapter position, or it
        // lies before startPosition.
        if (innerSpace.totalSpace <= 0 || borderSpace.totalSpace <= 0 || (viewTypesIdException.isNotEmpty() && viewTypesIdException.contains(
                parent.layoutManager?.getItemViewType(
                    view
                )
            )) || adapterPosition == RecyclerView.NO_POSITION || adapterPosition < startPosition
        ) {
            // do nothing
            return
        } else {
            // do our spacing magic!
            val spanSize = getItemSpan(adapterPosition, view, parent)
            val index = getItemIndexInRow(view, parent)
            // With a span count of zero or less the rect stays zeroed.
            if (getSpanCount() > 0) {
                // Without a layout manager this is 0, so nItems minus the span count is negative
                // and every item becomes a last-row candidate.
                val nItems = parent.layoutManager?.itemCount ?: 0
                // Every side starts at half the inner space; an inner space of 16 gives 8 per
                // item, so two touching items end up 16 apart. Only the sides on the outer edge
                // are replaced by the border value below.
                outRect.top = innerSpace.top
                outRect.bottom = innerSpace.bottom
                outRect.left = innerSpace.left
                outRect.right = innerSpace.right
                if (getOrientation() == GridLayoutManager.VERTICAL) {
                    // Position 0 always counts as the first row; any other position must be below
                    // the span count and, under a GridLayoutManager, must fall in span group 0.
                    if (adapterPosition == 0 || isFirstRow(
                            (adapterPosition < getSpanCount()),
                            parent,
                            view,
                            position = adapterPosition
                        )
                    ) {
                        outRect.top = borderSpace.top
                    }
                } else {
                    if (index == 0) {
                        outRect.top = borderSpace.top
                    }
                }
                if (getOrientation() == GridLayoutManager.VERTICAL) {
                    if (index == 0) {
                        outRect.left = borderSpace.left
                    }
                } else {
                    if (adapterPosition == 0 || isFirstRow(
                            (adapterPosition < getSpanCount()),
                            parent,
                            view,
                            position = adapterPosition
                        )
                    ) {
                        outRect.left = borderSpace.left
                    }
                }
                if (getOrientation() == GridLayoutManager.VERTICAL) {
                    // With 4 spans, an item at index 2 with span 2 ends at column 4 and takes the
                    // right border; one at index 1 with span 2 does not.
                    if ((index + spanSize) == getSpanCount()) {
                        outRect.right = borderSpace.right
                    }
                } else {
                    // In horizontal orientation, the last-row test decides which items take the
                    // right border.
                    if (isLastRow(
                            adapterPosition >= (nItems - getSpanCount()),
                            parent,
                            view,
                            nItems = nItems,
                            position = adapterPosition,
                            index = index
                        )
                    ) {
                        outRect.right = borderSpace.right
                    }
                }

                if (getOrientation() == GridLayoutManager.VERTICAL) {
                    if (isLastRow(
                            adapterPosition >= (nItems - getSpanCount()),
                            parent,
                            view,
                            nItems = nItems,
                            position = adapterPosition,
                            index = index
                        )
                    ) {
                        outRect.bottom = borderSpace.bottom
                    }
                } else {
                    if ((index + spanSize) == getSpanCount()) {
                        outRect.bottom = borderSpace.bottom
                    }
                }
            }
        }
    }

    /**
     * [candidate] is the position-only guess; a grid with wider items confirms it by span group.
     */
    private fun isFirstRow(candidate: Boolean, parent: RecyclerView, view: View, position: Int): Boolean {
        // If the position test fails, the item is not in the first row, whatever the layout
        // manager.
        if (!candidate) return false
        // For any layout manager other than GridLayoutManager, the position test alone decides.
        val manager = parent.layoutManager as? GridLayoutManager ?: return true
        // With 3 spans and every item spanning 2, position 1 is below 3 and so is a candidate. Its
        // span group is 1, though, because it cannot fit beside item 0, so it gets no top border.
        return manager.spanSizeLookup.getSpanGroupIndex(position, getSpanCount()) == 0
    }

    private fun isLastRow(
        candidate: Boolean,
        parent: RecyclerView,
        view: View,
        nItems: Int,
        position: Int,
        index: Int
    ): Boolean {
        if (!candidate) return false
        // Without a GridLayoutManager every candidate counts as last, including all items when
        // nItems is 0.
        val manager = parent.layoutManager as? GridLayoutManager ?: return true
        val lookup = manager.spanSizeLookup
        // With 7 single-span items on 3 spans, positions 4 to 6 are candidates, but only position
        // 6 shares span group 2 with the last item, so positions 4 and 5 keep the inner space.
        return lookup.getSpanGroupIndex(position, getSpanCount()) == lookup.getSpanGroupIndex(nItems - 1, getSpanCount())
    }
}
