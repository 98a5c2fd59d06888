/*
 * Serializes ShortArray as a collection of short elements. writeContent encodes the first size
 * elements by index. Reading fills a builder that starts empty or wraps an existing array through
 * toBuilder, with each decoded short written at position and position then moved forward.
 */
package unnamed

/**
 * Serializer for [ShortArray].
 */
object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder2>(ShortSerializer) {
    override fun ShortArray.collectionSize(): Int = size

    override fun empty(): ShortArray = ShortArray(0)

    override fun readElement(decoder: Decoder2, index: Int, builder: ShortArrayBuilder2, checkIndex: Boolean) {
        val value = decoder.decodeShortElement(descriptor, index)
        // Capacity is ensured before each write so that position always indexes a valid slot in
        // buffer.
        PrimitiveArrayBuilder.ensureCapacityDefault(builder)
        builder.buffer[builder.position++] = value
    }

    override fun ShortArray.toBuilder(): ShortArrayBuilder2 {
        val builder = ShortArrayBuilder2()
        // The array itself becomes the buffer, with position at its end, so new elements follow
        // the existing ones.
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun writeContent(encoder: Encoder2, content: ShortArray, size: Int) {
        repeat(size) { index -> encoder.encodeShortElement(descriptor, index, content[index]) }
    }
}
