/*
 * Draws a divider drawable under certain RecyclerView items and reserves the divider's height as
 * top space on handled items. Both methods go by view type, and types 1002, 1003, 1004 and 1 to
 * 1000 are handled. onDraw also checks the next item's type. A type equal to the cell_last_mags
 * layout id counts only when sectionHelper is set.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.telsanex.kiosque.tvgrandeschaines.R

class SectionDividerDecoration(
    private val divider: Drawable?,
    private val sectionHelper: IssuesListConfig?
) : ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that is not inside one of this list's items yields a null holder and so an empty
        // offset.
        val vh = parent.findContainingItemView(view)?.let {
            parent.getChildViewHolder(it)
        }
        val viewType = vh?.itemViewType

        val isHandledViewType = viewType != null &&
                (viewType == 1002 || viewType == 1003 || viewType == 1004 || viewType in 1 until 1001)
        if (!isHandledViewType) {
            outRect.setEmpty()
            return
        }

        super.getItemOffsets(outRect, view, parent, state)

        val dividerHeight = divider?.intrinsicHeight
        // Items with no adapter position, or any item when the divider is missing, get no space.
        if (dividerHeight != null && parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.top = dividerHeight
        } else {
            // Fallback.
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            // Fallback.
            return
        }

        // The divider spans the list's width between its horizontal paddings.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            val itemPosition = parent.getChildAdapterPosition(child)
            if (itemPosition == RecyclerView.NO_POSITION) {
                continue
            }

            val adapter = parent.adapter ?: continue
            val viewType = adapter.getItemViewType(itemPosition)
            // When the next item has no view holder, as when it is not laid out, the item's own
            // type is used. For example, a 1002 item whose next item is unbound counts as followed
            // by 1002 and gets a divider.
            val nextViewType = parent.findViewHolderForAdapterPosition(itemPosition + 1)?.itemViewType ?: viewType

            val shouldDrawDivider = ((viewType == 1002 || viewType == 1003) && (nextViewType == 1002 || nextViewType == 1003)) ||
                    (viewType == 1004 && nextViewType !in 1 until 1001) ||
                    viewType in 1 until 1001 ||
                    (sectionHelper != null && R.layout.cell_last_mags == viewType)

            if (shouldDrawDivider) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider sits just below the child's bottom margin and is intrinsicHeight
                // tall.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }
}
