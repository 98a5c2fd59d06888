/*
 * Collects key and element pairs in insertion order and wraps them into a JsonObject. Putting an
 * existing key again replaces its element.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonObjectBuilder {
    val entries = LinkedHashMap<String, JsonElement>()
    fun put(key: String, element: JsonElement): JsonElement? {
        // Returns the element that was replaced, or null when the key is new.
        return entries.put(key, element)
    }

    fun build() = JsonObject(entries)
}
