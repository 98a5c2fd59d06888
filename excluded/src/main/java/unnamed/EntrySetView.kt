/*
 * A live entry-set view over a BackingMap: reads, size and iteration go straight to the backing
 * map, so changes made through either one show in the other. Adding entries is unsupported.
 */
package unnamed

internal class EntrySetView<K : Any, V : Any>(private val backing: BackingMap<K, V>) : EntrySetBase<K, V>() {

    override fun add(element: Map.Entry<K, V>) = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Map.Entry<K, V>>) = throw UnsupportedOperationException()

    override fun containsEntry(element: Map.Entry<K, V>): Boolean = backing.containsEntry(element)

    override fun clear() = backing.clear()

    override fun containsAll(elements: Collection<Map.Entry<K, V>>) = backing.containsAll(elements)

    override fun removeEntry(element: Map.Entry<K, V>): Boolean {
        backing.checkIsMutable()
        val index = backing.indexOfKey(element.key)
        // An entry is removed only when its key is present and its stored value equals the entry's
        // value. A matching key alone returns false.
        if (index < 0 || backing.valuesArray!![index] != element.value) {
            return false
        }
        backing.removeAt(index)
        return true
    }

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): Iterator<Map.Entry<K, V>> = MapIterator(backing, 0)

    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        // The backing map's mutability check runs before any inherited removal.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
