/*
 * Mutable set view over the keys of an ArrayMap: size, membership, add, remove and iteration all
 * go to the backing map, and bulk changes first ask the map to confirm it is still mutable.
 * Serialization is allowed only once the map is read-only.
 */
package unnamed

import java.io.NotSerializableException
import java.io.Serializable

class MapBuilderKeySet<E>(@JvmField val backingMap: ArrayMap<E, *>) : BaseMutableSet<E>(), Serializable {

    constructor() : this(ArrayMap<E, Any?>())

    /**
     * Java serialization writes a SetSerializationProxy in place of this set; a map still being
     * built throws NotSerializableException.
     */
    @Throws(NotSerializableException::class)
    private fun writeReplace(): Any {
        if (backingMap.isReadOnly) {
            return SetSerializationProxy(1, this)
        }
        throw NotSerializableException("The set cannot be serialized while it is being built.")
    }

    override val size: Int
        get() = backingMap.size

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): MutableIterator<E> {
        return ArrayMapIterator(backingMap, 1) as MutableIterator<E>
    }

    override fun add(element: E): Boolean {
        return 0 <= backingMap.addKey(element)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // The mutability check runs before the inherited loop, so a read-only map fails at once,
        // even for an empty collection.
        backingMap.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun contains(element: E): Boolean {
        return backingMap.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun remove(element: E): Boolean {
        val map = backingMap
        map.checkIsMutable()
        // A negative index means the element is absent, so nothing is removed and false is
        // returned.
        val removedIndex = map.findKey(element)
        if (removedIndex >= 0) {
            map.removeKeyAt(removedIndex)
            if (removedIndex >= 0) return true
        }
        return false
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val EMPTY = MapBuilderKeySet(ArrayMap.EMPTY as ArrayMap<Any, *>)
    }
}
