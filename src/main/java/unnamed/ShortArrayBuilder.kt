package unnamed

import kotlin.math.max

/**
 * Holds shorts in a growable array and builds an unsigned read-only collection from the first size
 * elements.
 */
internal class ShortArrayBuilder : PrimitiveArrayBuilder() {
    var storage = ShortArray(0)
    var size = 0
    override fun size() = size

    override fun ensureCapacity(requiredCapacity: Int) {
        if (storage.size < requiredCapacity) {
            // At least doubles the array. For example, with 4 slots, needing 5 gives 8 and needing
            // 10 gives 10.
            val capacity = max(requiredCapacity, storage.size * 2)
            storage = storage.copyOf(capacity)
        }
    }

    override fun build(): Any = ReadOnlyUShortCollection(storage.copyOf(size))
}
