/*
 * Iterates the entries of one group in a table, starting just after the group's index and spanning
 * its group size. It throws ConcurrentModificationException if the table's modCount has changed
 * when iterator() is called.
 */
package unnamed

import java.util.ConcurrentModificationException

class TableIterable(val startIndex: Int, val expectedModCount: Int, val table: Table) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> {
        if (table.modCount != expectedModCount) throw ConcurrentModificationException()
        return TableIterator(startIndex + 1, startIndex + table.entries.groupSize(startIndex), table)
    }
}
