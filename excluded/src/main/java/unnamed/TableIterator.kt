/*
 * Walks group start indexes from index up to end, stepping by each group's size. It fails if the
 * table is being written when the iterator is created, or if its modification count changes during
 * iteration.
 */
package unnamed

import java.util.ConcurrentModificationException

class TableIterator(
    var index: Int,
    val end: Int,
    val table: Table
) : Iterator<TableIterable> {
    init {
        if (table.writing) throw ConcurrentModificationException()
    }

    val expectedModCount = table.modificationCount
    override fun hasNext() = index < end
    override fun next(): TableIterable {
        if (table.modificationCount != expectedModCount) throw ConcurrentModificationException()
        val current = index
        // For example, a group at 4 with size 3 moves the next index to 7.
        index = ArrayUtils.groupSize(table.groups, current) + current
        return TableIterable(
            current,
            expectedModCount,
            table
        )
    }
}
