/*
 * Splits the grid's items into pages of pageSize items and reports each item's span from the
 * content's interval tree. getPage reuses its cached list of unit-span items while the requested
 * length stays the same.
 */
package unnamed

internal class GridPagingState(val gridContent: ContentBuilder) {
    val pages = arrayListOf(ContextKey(0, 0))
    val pageItems = arrayListOf<GridItem>()
    var pageSize = 0
    var items = emptyList<GridItem>()
    val itemCount: Int get() = gridContent.nodeTree.itemCount

    fun getItemSpan(index: Int): Int =
        with(GridScope) {
            val interval = this@GridPagingState.gridContent.nodeTree.entryAt(index)
            interval.value.span(this, index - interval.startIndex).packedValue.toInt()
        }

    fun getPage(index: Int): SpanGroup {
        val start = this.pageSize * index
        // The last page is clamped. With pageSize 10 and itemCount 25, index 2 gives start 20 and
        // 5 items; past the end the size is 0.
        val requestedSize = this.pageSize.coerceAtMost(itemCount - start).coerceAtLeast(0)
        val items =
            if (requestedSize == this.items.size) this.items else MutableList(requestedSize) { GridItem(1) }.also { this.items = it }
        return SpanGroup(start, items)
    }

    fun getRowIndex(index: Int): Int {
        return if (itemCount <= 0) {
            0
        } else {
            require(index < itemCount)
            index / this.pageSize
        }
    }
}
