/*
 * Serializes a UByteArray as a run of inline elements. Each element is written as a signed Byte;
 * on reading, each decoded Byte is converted back to UByte and appended to a growable builder.
 */
package unnamed

object ByteArraySerializer : ArraySerializerBase<UByte, UByteArray, UByteArrayBuilder>(
    ByteSerializers.serializer
) {
    override fun UByteArray.collectionSize() = size

    override fun readElement(decoder: ElementDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }

    override fun UByteArray.toBuilder() = UByteArrayBuilder(this)

    override fun empty() = UByteArray(0)

    override fun writeContent(encoder: ElementEncoder, content: UByteArray, size: Int) {
        // Only the first size elements are written, so a builder with spare capacity writes just
        // its filled part.
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeByte(content[i].toByte())
        }
    }
}
