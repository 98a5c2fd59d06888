/*
 * Supplies page thumbnails to a RecyclerView, one page per row or, in double-page mode, two
 * consecutive pages per row. getItemCount and onBindViewHolder map a row to its pages in the same
 * way. selectedPosition decides which row shows its selector. getPageIndicator builds a page label
 * for a row index using its own numbering.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.telsanex.kiosque.tvgrandeschaines.R

class ReaderThumbAdapter(
    private val doublePage: Boolean,
    private val context: Context,
    private val listener: ReadingModeChipListener
) : ListAdapter<PageInfo, ThumbViewHolder>(DIFF_CALLBACK) {

    /**
     * This is a row index, so in double-page mode it counts pairs and not pages. onBindViewHolder
     * compares it with position.
     */
    var selectedPosition = 0
    /**
     * Read once per bind and passed to bindThumb for both thumbs.
     */
    var thumbnailAspectRatio = 0.8f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reader_thumb, parent, false)
        return ThumbViewHolder(view, listener)
    }

    override fun getItemCount(): Int =
        if (doublePage) (currentList.size + 1) / 2 else currentList.size

    override fun onBindViewHolder(holder: ThumbViewHolder, position: Int) {
        val left: PageInfo?
        val right: PageInfo?
        val aspectRatio = thumbnailAspectRatio

        if (doublePage) {
            val leftIdx = position * 2
            val rightIdx = leftIdx + 1
            // With 5 pages, row 2 has left index 4 but right index 5 is past the end, so right is
            // null and the right thumb is hidden.
            left = if (leftIdx < currentList.size) getItem(leftIdx) else null
            right = if (rightIdx < currentList.size) getItem(rightIdx) else null
        } else {
            left = getItem(position)
            right = null
        }

        // Selection indicator
        val selector = holder.selector
        if (position == selectedPosition) {
            selector.show()
        } else {
            // A row that is not selected gets an INVISIBLE selector, which keeps its layout space.
            selector.visibility = View.INVISIBLE
        }

        // Bind thumbs
        val thumbLeft = holder.thumbLeft
        if (left != null) {
            thumbLeft.show()
            with(ThumbViewHolder) { thumbLeft.bindThumb(aspectRatio, left) }
        } else {
            thumbLeft.hide()
        }

        val thumbRight = holder.thumbRight
        if (right != null){
            // thumbRight is nullable, so a layout without a right thumb view skips this binding.
            thumbRight?.show()
            thumbRight?.let { with(ThumbViewHolder) { it.bindThumb(aspectRatio, right) } }
        } else {
            thumbRight?.hide()
        }
    }

    fun getPageIndicator(index: Int): String {
        val page1: Int
        val page2: Int?
        if (doublePage && index > 0) {
            page1 = index * 2
            page2 = if (page1 < currentList.size) page1 + 1 else null
        } else {
            page1 = index + 1
            page2 = null
        }

        return if (page2 != null) {
            context.getString(R.string.reader_page_indicator_double, page1, page2, currentList.size)
        } else {
            context.getString(R.string.reader_page_indicator, page1, currentList.size)
        }
    }

    companion object {
        /**
         * Items match by page position; their contents when both page URLs (remote and local) are
         * equal.
         */
        private val DIFF_CALLBACK = ItemDiffCallback<PageInfo>(4)
    }
}
