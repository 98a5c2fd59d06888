/*
 * Walks an ArrayMap by position and yields an entry view, a key or a value on each call, depending
 * on kind. Every branch checks for comodification, fails past the end, records the slot in
 * lastReturned, moves index on and then calls advance.
 */
package unnamed

import java.util.NoSuchElementException

/**
 * Iterates over an [ArrayMap]'s entries ([kind] 0), keys ([kind] 1) or values (otherwise).
 */
internal class MapIterator<K, V>(map: ArrayMap<K, V>, val kind: Int) : MapIteratorBase<K, V>(map), Iterator<Any?> {
    public override fun next(): Any? {
        when (kind) {
            0 -> {
                checkForComodification()
                if (index >= map.length) throw NoSuchElementException()
                lastReturned = index++
                val result = ArrayMapEntry<K, V>(map, lastReturned)
                advance()
                return result
            }
            1 -> {
                checkForComodification()
                if (index >= map.length) throw NoSuchElementException()
                lastReturned = index++
                val result = map.keysArray[lastReturned]
                advance()
                return result
            }
            else -> {
                // Any kind other than 0 or 1 reads values, and the !! throws if valuesArray is
                // null.
                checkForComodification()
                if (index >= map.length) throw NoSuchElementException()
                lastReturned = index++
                val result = map.valuesArray!![lastReturned]
                advance()
                return result
            }
        }
    }
}
