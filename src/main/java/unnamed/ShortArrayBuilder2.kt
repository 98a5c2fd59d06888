/*
 * Collects shorts in a growable array and builds a trimmed copy.
 */
package unnamed

class ShortArrayBuilder2 : PrimitiveArrayBuilder() {

    lateinit var data: ShortArray

    @JvmField
    var size = 0

    override fun size() = size

    /**
     * The array grows to the larger of the doubled size and the request; from size 4, a request
     * for 5 gives 8 and a request for 20 gives 20.
     */
    override fun ensureCapacity(capacity: Int) {
        if (data.size < capacity) {
            val newSize = data.size * 2
            data = data.copyOf(if (capacity < newSize) newSize else capacity)
        }
    }

    override fun build(): Any = data.copyOf(size)
}
