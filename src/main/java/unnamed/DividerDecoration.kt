/*
 * Adds a gap below chosen RecyclerView rows and paints a drawable into it. getItemOffsets reserves
 * a gap as tall as the drawable's intrinsic height, and onDraw fills that same gap. Both pick rows
 * through hasDivider, so the space and the painting always cover the same rows. A null drawable
 * yields neither.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws [divider] under each item whose view type is in [viewTypes]; other items get no divider. */
class DividerDecoration(
    private val divider: Drawable?,
    private val viewTypes: List<Int>,
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        // A view that has no view holder is treated as a row without a divider.
        val holder = parent.getChildViewHolder(view) ?: return false
        return holder.itemViewType in viewTypes
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider
        if (drawable != null && hasDivider(view, parent)) {
            // Only the bottom offset is set; a drawable 2px high leaves a 2px gap under the row
            // and nothing on its other sides.
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        // The divider spans the list's width inside its left and right padding.
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY makes the divider follow a row while it is being moved or
            // animated.
            val bottom = bounds.bottom + Math.round(child.translationY)
            // The drawable's bottom sits on the row's decorated bottom, so it fills exactly the
            // gap that getItemOffsets reserved.
            drawable.setBounds(left, bottom - drawable.intrinsicHeight, right, bottom)
            drawable.draw(canvas)
        }
    }
}
