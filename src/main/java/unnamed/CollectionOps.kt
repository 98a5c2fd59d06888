package unnamed

/**
 * Collection helpers of the Kotlin standard library, in the form the generated code calls them.
 */
object CollectionOps {

    /**
     * The size of [items] when it is a collection, else [default], for sizing a new list.
     */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default

    /**
     * [list] as a read-only list, using the shared empty and single-element lists where it can.
     */
    @JvmStatic
    fun <T> normalized(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }
}
