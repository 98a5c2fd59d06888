/*
 * Builds a map from alternating elements: the first of each pair must be a primitive and becomes
 * the key, and the next element is stored under that key.
 */
package unnamed

class TaggedMapEncoder(parent: ParentEncoder, encoder: (JsonElement) -> Unit, descriptorIndex: Int) :
    v74(parent, encoder, descriptorIndex) {
    lateinit var tag: String
    var expectingKey = true

    override fun N(): JsonElement {
        return JsonMapElement(g as MutableMap<String, JsonElement>)
    }

    override fun O(key: String, element: JsonElement) {
        // The flag flips on every call, so calls must alternate key then value; a map or array in
        // key position throws.
        if (expectingKey) {
            val tag = when (element) {
                is JsonPrimitiveElement -> element.value()
                is JsonMapElement -> throw unexpected(JsonMapError)
                is JsonArrayElement -> throw unexpected(JsonArrayError)
            }
            this.tag = tag
            expectingKey = false
        } else {
            val content = g as MutableMap<String, JsonElement>
            content[tag] = element
            expectingKey = true
        }
    }
}
