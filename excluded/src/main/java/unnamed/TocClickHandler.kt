package unnamed

/** Kind 14: a table of contents entry tapped; the reader opens its page and the sheet closes. */
class TocClickHandler(val kind: Int, val target: Any) {
    fun onItemClick(position: Int) {
        when (kind) {
            14 -> {
                val sheet = target as TableOfContentSheet
                sheet.listener?.onCurrentPageChanged(position)
                sheet.dismiss()
            }
        }
    }
}
