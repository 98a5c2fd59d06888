/*
 * Decodes one JSON primitive or null. It pushes the single tag "primitive" at construction and
 * serves the wrapped node only for that identical tag.
 */
package unnamed

class PrimitiveDecoder(json: JsonConfig, val value: JsonNode) : AbstractJsonDecoder(json) {

    init {
        tagStack.add("primitive")
    }

    override fun currentElement(tag: String): JsonNode {
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return value
    }

    override fun currentObject(): JsonNode = value

    override fun elementIndex(descriptor: SerialDescriptor): Int = 0
}
