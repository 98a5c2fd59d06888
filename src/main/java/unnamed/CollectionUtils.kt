/*
 * Most methods forward to the standard-library extension of the same name, and lastOrNull and
 * firstOrNull give null on empty input.
 */
package unnamed

/**
 * Collection helpers of the Kotlin standard library, in the form the generated code calls them.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? = list.lastOrNull()

    @JvmStatic
    fun <T> firstOrNull(items: Iterable<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)

    /**
     * elements.toList copies the vararg array, so no arguments give an empty list.
     */
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    /**
     * toCollection fills a fresh ArrayList, so the caller can change the result without changing
     * items.
     */
    @JvmStatic
    fun <T> toArrayList(items: Iterable<T>): ArrayList<T> = items.toCollection(ArrayList())

    /**
     * Each Int is unboxed in the collection's iteration order.
     */
    @JvmStatic
    fun toIntArray(items: Collection<Int>): IntArray = items.toIntArray()

    /**
     * No limit or transform is passed, so every element is written through its toString.
     */
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: CharSequence, prefix: CharSequence, postfix: CharSequence): String =
        items.joinToString(separator, prefix, postfix)
}
