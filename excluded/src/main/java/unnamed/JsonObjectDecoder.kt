package unnamed

import kotlinx.serialization.json.Json

internal class JsonObjectDecoder(json: Json, private val jsonObject: JsonMapElement) :
    AbstractJsonTreeDecoder(json, jsonObject, null, null) {

    private val keys = jsonObject.content.keys.toList()
    private var currentIndex = -1
    /**
     * Two indices per entry, so a map with 3 keys yields indices 0 to 5 before decoding stops.
     */
    private val elementsCount = keys.size * 2

    override val value: JsonMapElement
        get() = jsonObject

    override fun endStructure(descriptor: SerialDescriptor) {
        // nothing to check when the map ends
    }

    // Each map entry takes two indices: an even one for the key, an odd one for the value
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = when {
        currentIndex < elementsCount - 1 -> ++currentIndex
        else -> CompositeDecoder.DECODE_DONE
    }

    override fun getElementName(descriptor: SerialDescriptor, index: Int): String {
        // Index 4 and index 5 both map to keys[2], the key and value of the third entry.
        val keyIndex = index / 2
        return keys[keyIndex]
    }

    /**
     * Even indices decode the key string itself; odd indices look up the value stored under that
     * key.
     */
    override fun getCurrentElement(tag: String): JsonElement =
        when {
            currentIndex % 2 == 0 -> JsonPrimitive(tag)
            else -> jsonObject.getValue(tag)
        }

    override fun currentObject(): JsonElement = jsonObject
}
