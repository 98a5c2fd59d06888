/*
 * A plain map entry holding any key and value, compared and hashed by both.
 */
package unnamed

class KeyValueEntry(
        override val key: Any?,
        override val value: Any?
) : Map.Entry<Any?, Any?> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another KeyValueEntry can be equal, never a different Map.Entry type with the same
        // key and value.
        if (other !is KeyValueEntry) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Null parts hash as 0, so a null key with a null value gives 0.
        var result = key?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MapEntry(key=$key, value=$value)"
    }
}
