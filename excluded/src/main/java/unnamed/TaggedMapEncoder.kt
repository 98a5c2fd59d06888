package unnamed

class TaggedMapEncoder(parent: ParentEncoder, encoder: (r64) -> Unit, descriptorIndex: Int) :
    v74(parent, encoder, descriptorIndex) {
    lateinit var tag: String
    /**
     * Entries arrive as alternating calls: a key element sets tag, the next element is stored
     * under it.
     */
    var expectingKey = false

    override fun N(): r64 {
        return JsonMapElement(g as MutableMap<String, r64>)
    }

    override fun O(key: String, element: r64) {
        // Only a primitive may serve as a key; map or array keys throw.
        if (expectingKey) {
            val tag = when (element) {
                is JsonPrimitiveElement -> element.value()
                is JsonMapElement -> throw unexpected(JsonMapError)
                is JsonArrayElement -> throw unexpected(JsonArrayError)
            }
            this.tag = tag
            expectingKey = false
        } else {
            val content = g as MutableMap<String, r64>
            // Relies on a preceding key call having set tag; lateinit throws if none came first.
            content[tag] = element
            expectingKey = true
        }
    }
}
