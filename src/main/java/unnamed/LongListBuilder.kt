/*
 * Stores longs in storage and counts the used slots in size. build copies only that used prefix
 * out into a new LongList.
 */
package unnamed

import kotlin.math.max

/**
 * A growable buffer that builds a [LongList].
 */
@PublishedApi
internal class LongListBuilder : PrimitiveArrayBuilder() {
    @PublishedApi
    internal var storage = LongArray(0)
    var size = 0
    override fun size() = size

    override fun build(): Any = LongList(storage.copyOf(size))

    override fun ensureCapacity(minCapacity: Int) {
        // Growth at least doubles the capacity. For example, capacity 4 asked for 5 becomes 8, and
        // asked for 20 becomes 20.
        if (storage.size < minCapacity) storage =
                storage.copyOf(max(storage.size * 2, minCapacity))
    }
}
