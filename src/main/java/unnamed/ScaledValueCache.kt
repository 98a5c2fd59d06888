/*
 * Maps sample sizes to ScaledValue entries in insertion order. Putting a size that already exists
 * replaces its entry without moving its position.
 */
package unnamed

internal class ScaledValueCache {
    var limit: Int = 300
    val entries: LinkedHashMap<Int, ScaledValue> = LinkedHashMap()
    fun put(inSampleSize: Int, value: Float?): ScaledValue {
        val set = ScaledValue(value)
        entries[inSampleSize] = set
        return set
    }

    override fun equals(other: Any?): Boolean =
        other is ScaledValueCache && limit == other.limit && entries == other.entries

    /**
     * 961 is 31 squared.
     */
    override fun hashCode(): Int = limit * 961 + entries.hashCode()
}
