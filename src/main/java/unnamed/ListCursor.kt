/*
 * A MutableListIterator whose cursor is the index of the next element; it reads and changes the
 * given list directly, with no check for changes made elsewhere.
 */
package unnamed

class ListCursor(var cursor: Int, val list: MutableList<Any?>) : MutableListIterator<Any?> {
    override fun add(element: Any?) {
        this.list.add(this.cursor++, element)
    }

    override fun hasNext(): Boolean {
        return this.cursor < this.list.size
    }

    override fun hasPrevious(): Boolean {
        return this.cursor > 0
    }

    override fun next(): Any? {
        return this.list[this.cursor++]
    }

    override fun nextIndex(): Int {
        return this.cursor
    }

    override fun previous(): Any? {
        return this.list[--this.cursor]
    }

    override fun previousIndex(): Int {
        return cursor - 1
    }

    override fun remove() {
        // Removes the element just before the cursor and steps back, which matches a preceding
        // call to next.
        this.list.removeAt(--this.cursor)
    }

    override fun set(element: Any?) {
        this.list[this.cursor] = element
    }
}
