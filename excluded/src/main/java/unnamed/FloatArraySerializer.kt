/*
 * Serializer for FloatArray that decodes elements one index at a time into a FloatArrayBuilder and
 * encodes the first size elements of an array, each as a float element.
 */
package unnamed

object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(FloatSerializer) {
    override fun FloatArray.collectionSize(): Int {
        return size
    }

    protected override fun empty(): FloatArray {
        return FloatArray(0)
    }

    protected override fun readElement(
        decoder: Decoder2,
        index: Int,
        builder: FloatArrayBuilder,
        checkIndex: Boolean,
    ) {
        val value = decoder.decodeFloatElement(descriptor, index)
        builder.append(value)
    }

    override fun FloatArray.toBuilder(): FloatArrayBuilder {
        // The builder adopts the existing array as storage with position at its end, so appended
        // elements follow the ones already present.
        val builder = FloatArrayBuilder()
        builder.storage = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    protected override fun writeContent(encoder: Encoder2, content: FloatArray, size: Int) {
        var index = 0
        while (index < size) {
            encoder.encodeFloatElement(this.descriptor, index, content[index])
            ++index
        }
    }
}
