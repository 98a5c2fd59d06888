/*
 * Converts a map to key-value pairs in iteration order, returning an empty list for no entries, a
 * single-element list for one entry, and a presized ArrayList otherwise.
 */
package unnamed

fun <K, V> Map<out K?, V?>.toList(): List<Pair<K?, V?>> {
    if (this.size == 0) {
        return emptyList()
    }
    val iterator = this.entries.iterator()
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val first = iterator.next()
    if (!iterator.hasNext()) {
        return listOf(Pair(first.key, first.value))
    }
    val result = ArrayList<Pair<K?, V?>>(this.size)
    result.add(Pair(first.key, first.value))
    do {
        val entry = iterator.next()
        result.add(Pair(entry.key, entry.value))
    } while (iterator.hasNext())
    return result
}
