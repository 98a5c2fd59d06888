package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Kind 14: a table of contents entry tapped; the reader opens its page and the sheet closes.
 * Kind 7: NewsListFragment's list pulled down; its news are fetched again.
 */
class TocClickHandler(val kind: Int, val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    fun onItemClick(position: Int) {
        when (kind) {
            14 -> {
                val sheet = target as TableOfContentSheet
                sheet.listener?.onCurrentPageChanged(position)
                sheet.dismiss()
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            7 -> (target as NewsListFragment).viewModel.refresh()
        }
    }
}
