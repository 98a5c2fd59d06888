/*
 * Holds the JSON configuration and serializers module that every decoder and encoder built here
 * receives. It converts between values and JSON trees or text. decodeFromJsonElement picks a tree
 * decoder by node shape. decodeFromString streams from a string reader and requires the input to
 * end after one value. encodeToString writes into a pooled char buffer that is returned afterward.
 */
package unnamed

abstract class JsonConfig(
    val configuration: JsonConfiguration,
    val serializersModule: SerializersModule
) : TextFormat {

    val stringBuffer = ArrayPool(2)

    companion object {
        @JvmField
        val Default: DefaultJson = DefaultJson(
            JsonConfiguration(
                false,
                false,
                false,
                false,
                false,
                true,
                "    ",
                false,
                false,
                "type",
                false,
                true
            ), EmptyModule
        )
    }

    fun decodeFromJsonElement(deserializer: ElementDeserializer, element: JsonNode): Any? {
        // Objects and arrays get their own decoders, and literals and the null value share
        // PrimitiveDecoder, which exposes the single node.
        val input: AbstractJsonDecoder = when (element) {
            is JsonObjectValue -> ObjectDecoder(this, element, null, null)
            is JsonArrayValue -> ArrayDecoder(this, element)
            is JsonLiteral, JsonNullValue -> PrimitiveDecoder(this, element as JsonPrimitiveValue)
        }
        return ContextUtils.decodeWith(input, deserializer)
    }

    fun decodeFromString(deserializer: DeserializationStrategy<*>, string: String): Any? {
        val lexer = JsonStringReader(string)
        val input = StreamDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
        @Suppress("UNCHECKED_CAST")
        return input.decodeSerializableValue(deserializer as DeserializationStrategy<Any?>).also {
            // After the single value the lexer must be at its end, and it is released only after
            // that check passes.
            lexer.expectEof()
            lexer.release()
        }
    }

    fun encodeToString(serializer: SerializationStrategy<Any?>, value: Any?): String {
        val output = JsonStringWriter()
        // The writer borrows a pooled char buffer that is handed back once encoding ends.
        output.buffer = JsonPools.chars.take(128)
        try {
            ValueWriter2.encode(this, output, serializer, value)
            return output.toString()
        } finally {
            // Because this runs in finally, the buffer returns to the pool even when encoding
            // throws.
            JsonPools.chars.release(output.buffer)
        }
    }
}
