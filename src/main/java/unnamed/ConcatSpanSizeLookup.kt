package unnamed

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of a grid that shows a ConcatAdapter: the items of the last child adapter, the news
 * list, take one cell each, and the blocks of the other child adapters take the whole row.
 */
class ConcatSpanSizeLookup(
    private val concatAdapter: ConcatAdapter,
    private val layoutManager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val wrapped = concatAdapter.getWrappedAdapterAndPosition(position).first
        return if (wrapped === concatAdapter.adapters.lastOrNull()) 1 else layoutManager.spanCount
    }
}
