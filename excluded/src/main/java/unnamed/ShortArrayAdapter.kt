/*
 * Serializes unsigned short collections as a sequence of inline short elements. The base
 * serializer handles size and building through ShortArrayBuilder.
 */
package unnamed

class ShortArrayAdapter(elementSerializer: KSerializer<UShort>) :
    PrimitiveArraySerializer<UShort, ReadOnlyUShortCollection, ShortArrayBuilder>(elementSerializer) {

    override fun ReadOnlyUShortCollection.size(): Int = collection.size

    override fun ReadOnlyUShortCollection.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(collection)

    override fun empty(): ReadOnlyUShortCollection = ReadOnlyUShortCollection(ShortArray(0))
    /**
     * Decodes each element as an inline element at its index and appends it in order. checkIndex
     * is not used.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        val ushortValue = decoder.decodeInlineElement(descriptor, index).decodeShort()
        builder.append(ushortValue)
    }

    /**
     * Writes exactly size elements by index, so size must not exceed the collection's length.
     */
    override fun writeContent(encoder: CompositeEncoder, content: ReadOnlyUShortCollection, size: Int) {
        for (i in 0 until size)
            encoder.encodeInlineElement(descriptor, i).encodeShort(content.collection[i])
    }


    companion object {
        @JvmField
        val INSTANCE = ShortArrayAdapter(UShortSerializer)
    }
}
