/*
 * Serializes an ElementList as a list of ElementSerializer items. Decoding reads through
 * ListElementsSerializer and wraps the list it returns. Encoding writes the items in iteration
 * order inside one structure.
 */
package unnamed

object DoubleListSerializer : KSerializer<ElementList> {

    override fun deserialize(decoder: Decoder): ElementList {
        SerializationChecks.verifyDecoder(decoder)
        return ElementList(ListElementsSerializer(ElementSerializer, 0).deserialize(decoder) as List<*>)
    }

    override val descriptor: SerialDescriptor = ElementListDescriptor

    override fun serialize(encoder: Encoder, value: ElementList) {
        val collection = value
        SerializationChecks.verifyEncoder(encoder)
        val serializer = ElementSerializer
        val descriptor = ListElementsDescriptor(serializer.descriptor, 1)
        val size = collection.size
        val response = encoder.beginStructure(descriptor)
        val iterator: Iterator<*> = collection.iterator()
        var index = 0

        // The loop is bounded by size, not by hasNext, so the iterator must yield at least size
        // items.
        while (index < size) {
            response.encodeSerializableElement(descriptor, index, serializer, iterator.next())
            ++index
        }

        response.endStructure(descriptor)
    }
}
