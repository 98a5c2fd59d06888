package unnamed

/**
 * A class similar to [ArrayList] used to build a primitive array of elements.
 *
 * This class is NOT thread-safe.
 */
class FloatArrayBuilder : PrimitiveArrayBuilder() {
    lateinit var data: FloatArray
    var length: Int = 0

    override fun size(): Int = length

    override fun build(): FloatArray {
        return data.copyOf(length)
    }

    override fun ensureCapacity(minSize: Int) {
        if (data.size >= minSize) return
        // Grows at least twofold: size 10 needing 12 becomes 20.
        data = data.copyOf(maxOf(minSize, data.size * 2))
    }
}
