/*
 * A map entry from a builder-backed iterator whose setValue writes through to the builder while
 * letting the iteration continue.
 */
package unnamed

class IteratorEntry(
    private val parentIterator: MultiKindIterator,
    key: Any?,
    value: Any?
) : ReadOnlyMapEntry(key, value), MutableMap.MutableEntry<Any?, Any?> {

    private var currentValue: Any? = value

    override val value: Any?
        get() = currentValue

    override fun setValue(newValue: Any?): Any? {
        val oldValue = currentValue
        currentValue = newValue
        val iterator = parentIterator.delegate as BuilderIterator
        val builder = iterator.builder
        // Writes only if the key is still in the builder; otherwise just this entry's value
        // changes.
        if (builder.containsKey(key)) {
            if (iterator.hasNext) {
                // Remember the current key so the iterator can find its place again after the write
                val currentNode = iterator.path[iterator.pathLastIndex]
                val currentKey = currentNode.buffer[currentNode.index]
                builder.put(key, newValue)
                // The put may reshape nodes, so the path is rebuilt from the root down to the
                // remembered key.
                iterator.resetPath(currentKey?.hashCode() ?: 0, builder.node, currentKey, 0)
            } else {
                builder.put(key, newValue)
            }
            // Syncing the mod count keeps the iterator from treating this write as a concurrent
            // modification.
            iterator.expectedModCount = builder.modCount
        }
        return oldValue
    }
}
