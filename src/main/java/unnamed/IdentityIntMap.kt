/*
 * Maps objects to ints by reference identity, keeping the keys sorted by identity hash code in
 * parallel arrays. put finds a key with a binary search on the hash, then scans the run of keys
 * that share that hash. It overwrites the value of a key already present, or shifts the later
 * entries right to insert a new one, doubling both arrays when they are full.
 */
package unnamed

internal class IdentityIntMap {
    /**
     * keys[i] maps to values[i]. Only the first size slots are in use, and they are kept in
     * ascending identityHashCode order.
     */
    private var keys: Array<Any?> = arrayOfNulls(4)
    private var values = IntArray(keys.size)

    /** Returns the number of key-value mappings in this map.  */
    var size = 0
        private set

    /**
     * Stores [value] for [key], keeping the keys sorted by identity hash code.
     * Returns the previous value of [key], or -1 if [key] was not present.
     */
    fun put(value: Int, key: Any): Int {
        val values = this.values
        var index = -1
        if (size > 0) {
            var high = size - 1
            val hashCode = System.identityHashCode(key)
            val keys = this.keys
            var low = 0
            search@ while (true) {
                if (low > high) {
                    // Not found: the insertion point low is encoded as -(low + 1), so -1 means
                    // insert at 0.
                    index = -(low + 1)
                    break
                }
                val mid = (low + high) ushr 1
                val midKey = keys[mid]
                val midHash = System.identityHashCode(midKey)
                if (midHash < hashCode) {
                    low = mid + 1
                    continue
                }
                if (midHash > hashCode) {
                    high = mid - 1
                    continue
                }
                if (midKey === key) {
                    index = mid
                    break
                }
                // Duplicate hash.
                var i = mid - 1
                // Keys with the same identity hash form a contiguous run that mid may land
                // anywhere in. The code therefore scans left and then right from mid until the
                // hash changes.
                while (i > -1) {
                    val s2 = keys[i]
                    if (s2 === key) {
                        index = i
                        break@search
                    }
                    if (System.identityHashCode(s2) != hashCode) break
                    i--
                }
                i = mid + 1
                while (i < size) {
                    val s3 = keys[i]
                    if (s3 === key) {
                        index = i
                        break@search
                    }
                    if (System.identityHashCode(s3) != hashCode) break
                    i++
                }
                // Not found among the equal hashes: i is the first index past the run, and that
                // becomes the insertion point.
                index = -(i + 1)
                break
            }
            if (index >= 0) {
                val old = values[index]
                values[index] = value
                return old
            }
        } else {
            index = -1
        }
        // Decodes the insertion point. For example, index -3 gives 2, and -1 gives 0.
        val insertIndex = -(index + 1)
        val keys = this.keys
        val size = this.size
        // When full, capacity doubles (4, 8, 16…). The entries from insertIndex on are copied one
        // slot further right, which opens the gap while copying.
        if (size == keys.size) {
            // Grow.
            val newKeys = arrayOfNulls<Any>(keys.size * 2)
            val newValues = IntArray(keys.size * 2)
            keys.copyInto(newKeys, insertIndex + 1, insertIndex, size)
            values.copyInto(newValues, insertIndex + 1, insertIndex, size)
            keys.copyInto(newKeys, endIndex = insertIndex)
            values.copyInto(newValues, endIndex = insertIndex)
            this.keys = newKeys
            this.values = newValues
        } else {
            keys.copyInto(keys, insertIndex + 1, insertIndex, size)
            values.copyInto(values, insertIndex + 1, insertIndex, size)
        }
        this.keys[insertIndex] = key
        this.values[insertIndex] = value
        this.size++
        return -1
    }
}
