/*
 * Serializes a BooleanArray one element at a time. Decoding appends into a BooleanArrayBuilder
 * whose position counts the filled slots, and toBuilder seeds such a builder from an existing
 * array.
 */
package unnamed

class BooleanArraySerializer(t: SerializerContract) : ArraySerializerBase(t) {

    override fun empty(): Any {
        return BooleanArray(0)
    }

    override fun readElement(decoder: StructureDecoder, index: Int, builder: Any, checkIndex: Boolean) {
        val arrayBuilder = builder as BooleanArrayBuilder
        val value = decoder.decodeBooleanElement(descriptor, index)
        // The store below relies on this call leaving room at position, which is then advanced
        // past the new value.
        arrayBuilder.ensureCapacity()
        arrayBuilder.buffer[arrayBuilder.position++] = value
    }

    override fun writeContent(encoder: StructureEncoder, content: Any, size: Int) {
        val boolArray = content as BooleanArray
        var index = 0
        while (index < size) {
            encoder.encodeBooleanElement(descriptor, index, boolArray[index])
            ++index
        }
    }

    override fun getSize(array: Any): Int {
        return (array as BooleanArray).size
    }

    override fun toBuilder(array: Any): Any {
        val bufferWithData = array as BooleanArray
        val builder = BooleanArrayBuilder()
        // The builder starts from the given array itself, with position at its length, so later
        // decoded elements are appended after the existing ones.
        builder.buffer = bufferWithData
        builder.position = bufferWithData.size
        builder.ensureCapacity(10)
        return builder
    }

    companion object {

        @JvmField
        val instance: BooleanArraySerializer = BooleanArraySerializer(BooleanValueSerializer.instance)
    }
}
