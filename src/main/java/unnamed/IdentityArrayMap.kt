package unnamed

import java.util.ConcurrentModificationException

/**
 * Parallel arrays sorted by key hash, so keys with equal hashes sit next to each other. Keys are
 * compared with equals. Both arrays must be allocated before the first put, because put only grows
 * existing arrays.
 */
class IdentityArrayMap {

    /**
     * Hash codes of the keys, one per entry, searched with a binary search.
     */
    var hashes: IntArray? = null

    /**
     * Keys and values, interleaved: the key of entry `i` is at `2 * i`, its value at `2 * i + 1`.
     */
    var keysValues: Array<Any?>? = null

    /**
     * The number of key-value mappings contained in this map.
     */
    var size = 0

    /**
     * Returns the value mapped to [key], or `null` if there is none.
     */
    fun get2(key: Any?): Any? {
        // A null key is looked up under hash 0.
        val index = if (key == null) indexOfNull() else indexOf(key.hashCode(), key)
        return if (index >= 0) {
            // Entry 3 has its key at index 6 and its value at index 7.
            keysValues!![(index shl 1) + 1]
        } else {
            null
        }
    }

    /**
     * Returns the index of the given [key]. If not found, returns a negative value indicating
     * where to insert this [key].
     */
    fun indexOf(hash: Int, key: Any): Int {
        val n = size
        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }
        var index = ArrayUtils.binarySearch(n, hash, hashes!!)
        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }
        // If the key at the returned index matches, that's what we want.
        if (key == keysValues!![index shl 1]) {
            return index
        }
        // Search for a matching key after the index.
        var end = index + 1
        while (end < n && hashes!![end] == hash) {
            if (key == keysValues!![end shl 1]) return end
            end++
        }
        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes!![i] == hash) {
            if (key == keysValues!![i shl 1]) return i
            i--
        }
        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    /**
     * Returns the index of null key or a negative value if it's not contained in this array.
     */
    fun indexOfNull(): Int {
        val n = size
        // Important fast case: if nothing is in here, nothing to look for.
        if (n == 0) {
            return -1
        }
        // Null keys are stored under hash 0. Non-null keys can also hash to 0, so each slot in the
        // run is checked for an actual null key.
        var index = ArrayUtils.binarySearch(n, 0, hashes!!)
        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }
        // If the key at the returned index matches, that's what we want.
        if (keysValues!![index shl 1] == null) {
            return index
        }
        // Search for a matching key after the index.
        var end = index + 1
        while (end < n && hashes!![end] == 0) {
            if (keysValues!![end shl 1] == null) return end
            end++
        }
        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes!![i] == 0) {
            if (keysValues!![i shl 1] == null) return i
            i--
        }
        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of the
        // hash chain to reduce the number of array entries that will
        // need to be copied when inserting.
        return end.inv()
    }

    /**
     * Returns the replaced value, or null after an insert. A replaced null value looks the same as
     * an insert.
     */
    fun put(key: Any?, value: Any?): Any? {
        val before = size
        val index: Int
        val hash: Int
        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOf(hash, key)
        }
        if (index >= 0) {
            val ix = (index shl 1) + 1
            val old = keysValues!![ix]
            keysValues!![ix] = value
            return old
        }
        // Decodes the insertion point from the negative search result: ~(-3) is 2.
        val ix = index.inv()
        if (before >= hashes!!.size) {
            // Capacity grows from under 4 to 4, from 4 to 7 to 8, and beyond that by half, so 8
            // becomes 12.
            val n = when {
                before >= 8 -> before + (before shr 1)
                before >= 4 -> 8
                else -> 4
            }
            hashes = hashes!!.copyOf(n)
            keysValues = keysValues!!.copyOf(n shl 1)
            // Check for potential concurrent modification.
            if (before != size) throw ConcurrentModificationException()
        }
        if (ix < before) {
            // Shifts entries from ix to the end up one slot to open the gap. Key and value pairs
            // move together in keysValues.
            hashes!!.copyInto(hashes!!, ix + 1, ix, before)
            keysValues!!.copyInto(
                keysValues!!,
                (ix + 1) shl 1,
                ix shl 1,
                size shl 1,
            )
        }
        // A size change since the lookup means another writer ran, so the write is refused.
        if (before == size) {
            if (ix < hashes!!.size) {
                hashes!![ix] = hash
                keysValues!![ix shl 1] = key
                keysValues!![(ix shl 1) + 1] = value
                size++
                return null
            }
        }
        throw ConcurrentModificationException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        try {
            if (other is IdentityArrayMap) {
                val size = size
                if (size != other.size) return false
                for (index in 0 until size) {
                    val key = keysValues!![index shl 1]
                    val value = keysValues!![(index shl 1) + 1]
                    val otherValue = other.get2(key)
                    if (value == null) {
                        // A null value matches only if the other map actually holds the key, not
                        // if the key is merely absent.
                        if (otherValue != null || (if (key == null) other.indexOfNull() else other.indexOf(key.hashCode(), key)) < 0) return false
                    } else {
                        if (value != otherValue) return false
                    }
                }
                return true
            }
            if (other is Map<*, *>) {
                if (size != other.size) return false
                for (index in 0 until size) {
                    val key = keysValues!![index shl 1]
                    val value = keysValues!![(index shl 1) + 1]
                    val otherValue = other[key]
                    if (value == null) {
                        if (otherValue != null || !other.containsKey(key)) return false
                    } else {
                        if (value != otherValue) return false
                    }
                }
                return true
            }
        } catch (ex: NullPointerException) {
        } catch (ex: ClassCastException) {
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        val indices = hashes
        val array = keysValues
        var index = 0
        var i = 0
        val size = size
        while (index < size) {
            val value = array!![i + 1]
            // Sums key hash xor value hash, with 0 for a null value, so the result does not depend
            // on entry order.
            result += (indices!![index] xor (value?.hashCode() ?: 0))
            i += 2
            index++
        }
        return result
    }

    override fun toString(): String {
        if (size <= 0) return "{}"
        // Starts with an estimate of 28 characters per entry.
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) buffer.append(", ")
            val key = keysValues!![i shl 1]
            // A map that contains itself prints a placeholder instead of recursing forever.
            if (key !== this) buffer.append(key) else buffer.append("(this Map)")
            buffer.append('=')
            val value = keysValues!![(i shl 1) + 1]
            if (value !== this) buffer.append(value) else buffer.append("(this Map)")
        }
        buffer.append('}')
        return buffer.toString()
    }
}
