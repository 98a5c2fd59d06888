/*
 * Reads a JSON array as a structure whose element names are index strings. Each tag is parsed back
 * to an int in getJsonElement to fetch that element.
 */
package unnamed

import kotlinx.serialization.json.Json

class JsonArrayReader(
    json: Json,
    private val array: JsonArray
) : AbstractJsonReader(json) {

    private val size: Int = array.content.size

    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        return index.toString()
    }

    override fun getJsonElement(tag: String): JsonElement = array.content[tag.toInt()]

    override fun currentElement(): JsonElement = array

    /**
     * Starts at -1 so that the first call returns 0. A size-3 array yields 0, 1, 2, then -1.
     */
    private var index = -1

    // -1 signals that every element has been read
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = if (index < size - 1) {
        index += 1
        index
    } else -1
}
