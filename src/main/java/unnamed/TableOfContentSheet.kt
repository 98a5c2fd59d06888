/*
 * Presents a reader's table of contents in a bottom sheet. On creation it lists tocItems, scrolls
 * to initialPosition and highlights that entry. When opened past the first entry, the sheet
 * expands on start.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telsanex.bliss.ui.reader.ReaderActivity
import com.telsanex.kiosque.tvgrandeschaines.R
import androidx.recyclerview.widget.DividerItemDecoration

class TableOfContentSheet(
    context: ReaderActivity,
    val tocItems: List<*>,
    val initialPosition: Int,
    var listener: ReadingModeChipListener?
) : BaseBottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_table_of_content)

        val inflater = getLayoutInflater()
        val adapter = TocAdapter(
            inflater,
            TocClickHandler(14, this)
        )

        // If the layout has no tocList view, decoration, adapter binding and scrolling are all
        // skipped.
        findViewById<RecyclerView>(R.id.tocList)?.apply {
            addItemDecoration(DividerItemDecoration(this@TableOfContentSheet.context, DividerItemDecoration.VERTICAL))
            this.adapter = adapter
            if (initialPosition > 0) {
                // Position 0 is already at the top, so no scroll is needed.
                scrollToPosition(initialPosition)
            }
        }

        // Move the highlighted entry to the current position
        val oldPosition = adapter.selectedPosition
        if (initialPosition != oldPosition) {
            adapter.selectedPosition = initialPosition
            // Both rows are refreshed: the old one loses its highlight and the new one gains it.
            adapter.notifyItemChanged(oldPosition)
            adapter.notifyItemChanged(initialPosition)
        }

        adapter.submit(tocItems)
    }

    override fun onStart() {
        super.onStart()
        // Expanding only when an entry past the first is selected gives room to show that
        // scrolled-to row.
        if (initialPosition > 0 && behavior().state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior().state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the listener on stop means the sheet no longer holds it after being hidden.
        listener = null
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
