/*
 * Supplies grid geometry from a GridLayoutManager to BaseSpacingItemDecoration: each item's span
 * index and span size, plus the orientation and span count.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    @JvmField val layoutManager: GridLayoutManager,
    borderSpacing: ViewBounds,
    innerSpace: ViewBounds,
    viewTypesIdException: Array<Int>
) : BaseSpacingItemDecoration(
    borderSpacing,
    innerSpace,
    viewTypesIdException,
    -1
) {
    /**
     * Holds the layout manager's orientation, read once at construction, and is what
     * getOrientation returns.
     */
    @JvmField
    val spanCount = layoutManager.orientation

    /**
     * Read once, so a later change to the manager's span count is not seen by getSpanCount.
     */
    @JvmField
    val gridSize = layoutManager.spanCount

    override fun getItemIndexInRow(view: View, parent: RecyclerView): Int {
        // The cast requires the view to have been laid out by a GridLayoutManager.
        return (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
    }

    override fun getItemSpan(position: Int, view: View, parent: RecyclerView): Int {
        return layoutManager.spanSizeLookup.getSpanSize(position)
    }

    override fun getOrientation(): Int {
        return spanCount
    }

    override fun getSpanCount(): Int {
        return gridSize
    }
}
