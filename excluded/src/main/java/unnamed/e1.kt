/*
 * Read-only Map base class that answers every query by a linear scan of the subclass's entries
 * set, so lookups are O(n). Size, get, containsKey, containsValue, hashCode and toString are all
 * derived from that set. The keys and values views are built on first access and cached in
 * volatile fields.
 */
package unnamed

abstract class e1<K, V> : Map<K, V> {

    companion object {}

    @Volatile
    private var a: f1<K, V>? = null

    @Volatile
    private var b: h1<K, V>? = null

    fun c(): Int = entries.size

    override val size: Int
        get() = c()

    override fun containsKey(key: K): Boolean = e(key) != null

    override fun containsValue(value: V): Boolean = entries.any { it.value == value }

    override val values: Collection<V>
        get() = b ?: h1(this).also { b = it }

    /**
     * Returns the first entry whose key equals the given key. A null key can still match, because
     * == handles null.
     */
    fun e(key: Any?): Map.Entry<K, V>? = entries.find { it.key == key }

    abstract override val entries: Set<Map.Entry<K, V>>

    override fun equals(other: Any?): Boolean =
        other === this || (other is Map<*, *> && size == other.size &&
                other.entries.all { entry ->
                    if (entry == null) return@all false
                    @Suppress("UNCHECKED_CAST")
                    val key = entry.key as K
                    val value = entry.value
                    val ownValue = get(key)
                    // The containsKey check separates a stored null from a missing key. If other
                    // maps k to null and this map lacks k, get gives null on both sides, but the
                    // maps are unequal.
                    value == ownValue && (ownValue != null || containsKey(key))
                })

    override fun get(key: K): V? = e(key)?.value

    /**
     * Hash of the entry set, so equal maps give the same hash.
     */
    override fun hashCode(): Int = entries.hashCode()

    override fun isEmpty() = size == 0

    override val keys: Set<K>
        get() = a ?: f1(this).also { a = it }

    override fun toString(): String {
        return entries.joinToString(", ", "{", "}", transform = g1(this))
    }

}
