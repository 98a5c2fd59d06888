/*
 * Serializes a UIntArrayCollection as a sequence of inline int elements. Decoding appends each
 * element to an IntListBuilder.
 */
package unnamed

object IntArrayAdapter : PrimitiveArraySerializer<UInt, UIntArrayCollection, IntListBuilder>(IntElementSerializer) {
    override val UIntArrayCollection.collectionSize: Int get() = storage.size

    override fun emptyStorage(): UIntArrayCollection {
        return UIntArrayCollection(IntArray(0))
    }

    override fun UIntArrayCollection.toBuilder(): IntListBuilder {
        val builder = IntListBuilder()
        builder.storage = storage
        // The position is set to the end of the existing storage, so decoded elements are appended
        // after the current contents.
        builder.position = storage.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: IntListBuilder,
        checkIndex: Boolean
    ) {
        val element = decoder.decodeInlineElement(descriptor, index).decodeInt()
        // Room is made before writing at position, and the post-increment then moves position past
        // the new element.
        builder.ensureCapacity()
        builder.storage[builder.position++] = element
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: UIntArrayCollection,
        size: Int
    ) {
        // Only the first size elements of storage are encoded.
        repeat(size) { index ->
            encoder.encodeInlineElement(descriptor, index).encodeInt(content.storage[index])
        }
    }
}
