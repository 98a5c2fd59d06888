/*
 * Serializes maps by pairing a key serializer with a value serializer. Each decoded map is filled
 * in a mutable builder and handed back as the result. variant picks the map class that every
 * builder method creates, casts to and copies into. The descriptor, built once at construction,
 * carries a flag derived from the same variant.
 */
package unnamed

// variant 0 works on HashMap instances, every other value on LinkedHashMap
class MapSerializer(
    kSerializer: KSerializer<*>, vSerializer: KSerializer<*>, val variant: Int
) :
    sw4(kSerializer, vSerializer) {
    /**
     * The third argument is 1 only when variant is 1, and 0 for every other value.
     */
    override val descriptor: SerialDescriptor =
        MapDescriptor(kSerializer.descriptor, vSerializer.descriptor, if (variant == 1) 1 else 0)

    override fun createBuilder(): Any {
        return when (variant) {
            0 -> hashMapOf<Any?, Any?>()
            else -> linkedMapOf<Any?, Any?>()
        }
    }

    /**
     * Reports twice the entry count, one slot per key and one per value, so a map of 3 entries
     * gives 6.
     */
    override fun bufferSize(array: Any): Int {
        return when (variant) {
            0 -> (array as HashMap<*, *>).size * 2
            else -> (array as LinkedHashMap<*, *>).size * 2
        }
    }

    /**
     * Both branches iterate entries the same way. Order follows the map: insertion order for
     * LinkedHashMap, and unspecified for HashMap.
     */
    override fun entryIterator(array: Any): Iterator<*> {
        return when (variant) {
            0 -> (array as Map<*, *>).entries.iterator()
            else -> (array as Map<*, *>).entries.iterator()
        }
    }

    override fun collectionSize(array: Any): Int {
        return when (variant) {
            0 -> (array as Map<*, *>).size
            else -> (array as Map<*, *>).size
        }
    }

    /**
     * Copies the incoming map into a new map of the variant's class, so filling the builder leaves
     * the original untouched.
     */
    override fun toBuilder(collection: Any): Any {
        return when (variant) {
            0 -> HashMap<Any?, Any?>(collection as Map<*, *>)
            else -> LinkedHashMap<Any?, Any?>(collection as Map<*, *>)
        }
    }

    /**
     * Returns the builder itself, cast to the variant's class. A builder of the other class would
     * throw ClassCastException.
     */
    override fun toResult(collection: Any): Any? {
        return when (variant) {
            0 -> collection as HashMap<*, *>
            else -> collection as LinkedHashMap<*, *>
        }
    }
}
