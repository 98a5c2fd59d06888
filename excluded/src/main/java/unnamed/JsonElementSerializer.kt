package unnamed

/**
 * Serializer for every [JsonNode]; writes each value with the serializer of its concrete node type,
 * and the JSON null as null.
 */
public object JsonElementSerializer : KSerializer<JsonNode> {
    /**
     * Contextual kind: the shape depends on the node being written, so no child descriptors are
     * listed.
     */
    override val descriptor: SchemaDescriptor =
        CoroutineExceptionReporter.buildDescriptor("kotlinx.serialization.json.JsonElement", ContextualKind, arrayOf<SchemaDescriptor>(), DescriptorBuilder)

    override fun deserialize(decoder: Decoder): JsonNode {
        return asJsonDecoder(decoder).decodeJsonElement()
    }

    override fun serialize(encoder: Encoder, value: JsonNode) {
        // The returned encoder is not kept; every node below is written through the original
        // encoder.
        asJsonEncoder(encoder)
        when (value) {
            is JsonLiteral -> encoder.encodeSerializableValue(JsonLiteralSerializer, value)
            JsonNullValue -> encoder.encodeNull()
            is JsonObjectValue -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArrayValue -> encoder.encodeSerializableValue(DoubleListSerializer, value)
        }
    }
}
