/*
 * Wraps one source iterator, and kind picks the element it yields. Kind 0 yields collection
 * entries, 1 map keys, 2 map values. Any other kind yields trie map entries. Kinds 0 to 2 are
 * read-only and throw on remove; the trie kind passes remove through to its entries iterator.
 */
package unnamed

class MultiKindIterator : MutableIterator<Any?> {
    val kind: Int
    val source: Iterator<Any?>

    constructor(source: Iterator<Any?>, kind: Int) {
        this.kind = kind
        this.source = source
    }

    constructor(builder: TrieMapBuilder) {
        kind = 3
        // Eight cursors are made, each a TrieEntryCursor given this iterator.
        val cursors = Array<TrieNodeCursor>(8) { TrieEntryCursor(this) }
        source = TrieMapEntriesIterator(builder, cursors)
    }

    constructor(collection: EntryCollection) {
        kind = 0
        source = collection.items.iterator()
    }

    override fun hasNext(): Boolean {
        val kind = this.kind
        val source = this.source
        return when (kind) {
            0 -> source.hasNext()
            1 -> source.hasNext()
            2 -> source.hasNext()
            else -> (source as TrieMapEntriesIterator).hasNextEntry
        }
    }

    override fun next(): Any? {
        val kind = this.kind
        val source = this.source
        return when (kind) {
            0 -> source.next() as CollectionEntry
            1 -> (source.next() as Map.Entry<*, *>).key
            2 -> (source.next() as Map.Entry<*, *>).value
            else -> (source as TrieMapEntriesIterator).next() as Map.Entry<*, *>
        }
    }

    override fun remove() {
        when (kind) {
            0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            2 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> (source as TrieMapEntriesIterator).remove()
        }
    }
}
