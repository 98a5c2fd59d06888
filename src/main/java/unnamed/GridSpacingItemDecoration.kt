/*
 * Adapts the shared spacing decoration to a linear list. It takes its orientation from the layout
 * manager at construction. It reports a single span, with every item spanning one cell at index 0
 * of its row.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    manager: LinearLayoutManager,
    borderSpace: ViewBounds,
    innerSpace: ViewBounds,
    viewTypesIdException: Array<Int> = arrayOf(),
    startPosition: Int = -1,
) : BaseSpacingItemDecoration(
    borderSpace,
    innerSpace,
    viewTypesIdException,
    startPosition,
) {
    /**
     * Read once at construction, so a later orientation change on the manager is not seen here.
     */
    private val orientation: Int = manager.orientation
    private val spanCount: Int = 1
    override fun getSpanCount(): Int {
        return spanCount
    }

    override fun getOrientation(): Int {
        return orientation
    }

    override fun getItemSpan(position: Int, view: View, parent: RecyclerView): Int {
        return 1
    }

    override fun getItemIndexInRow(view: View, parent: RecyclerView): Int {
        return 0
    }
}
