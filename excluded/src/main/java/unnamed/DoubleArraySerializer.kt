/*
 * Serializes a DoubleArray element by element. On decode, values go into a DoubleArrayBuilder,
 * which keeps a buffer and the next write position.
 */
package unnamed

object DoubleArraySerializer : PrimitiveArraySerializer(DoubleSerializer) {

    override fun getSize(collection: Any): Int {
        return ((collection) as DoubleArray).size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: Any, checkIndex: Boolean) {
        val builder = builder as DoubleArrayBuilder
        val element = decoder.decodeDoubleElement(descriptor, index)
        // Capacity is ensured before writing at position, which then moves one slot on, for
        // example from 3 to 4 after the fourth value is stored.
        SharedBuilders.ensureExtraCapacity(builder)
        val position: Int = builder.position
        builder.position = position + 1
        builder.buffer[position] = element
    }

    override fun toBuilder(collection: Any): Any {
        val arr = (collection) as DoubleArray
        val builder = DoubleArrayBuilder()
        // The builder reuses the given array as its buffer, with position at its end, so decoded
        // elements append after the existing ones.
        builder.buffer = arr
        builder.position = arr.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): Any {
        return DoubleArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: Any, size: Int) {
        val content = (content) as DoubleArray
        // Only the first size entries are written, and each one uses its own array index as the
        // element index.
        for (i in 0 until size) {
            val element = content[i]
            encoder.encodeDoubleElement(descriptor, i, element)
        }
    }
}
