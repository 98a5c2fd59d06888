/*
 * Holds a char array plus a used length. When chars must grow, ensureCapacity takes the larger of
 * the request and double the size, so 10 grows to 20. build copies only the first length chars.
 */
package unnamed

class CharArrayBuilder : PrimitiveArrayBuilder() {
    lateinit var chars: CharArray
    @JvmField
    var length = 0

    override fun size(): Int = length

    override fun ensureCapacity(capacity: Int) {
        if (chars.size < capacity) {
            val newSize = maxOf(capacity, chars.size * 2)
            chars = chars.copyOf(newSize)
        }
    }

    override fun build(): Any {
        return chars.copyOf(length)
    }
}
