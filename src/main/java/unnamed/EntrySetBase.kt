/*
 * Abstract mutable set of map entries. contains and remove are final and call containsEntry and
 * removeEntry, so subclasses change behavior only through those two. The Int constructor ignores
 * its argument.
 */
package unnamed
import kotlin.collections.AbstractMutableSet

abstract class EntrySetBase<K, V> : AbstractMutableSet<MutableMap.MutableEntry<K, V>> {
    constructor() : super()

    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : super()

    final override operator fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = containsEntry(element)
    abstract fun containsEntry(entry: Map.Entry<*, *>): Boolean
    open fun removeEntry(entry: MutableMap.MutableEntry<K, V>): Boolean = super.remove(entry)
    final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        return removeEntry(element)
    }
}
