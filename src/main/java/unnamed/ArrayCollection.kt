package unnamed

/** A read-only collection view over an array; isVarargs tells that the array came from a vararg. */
class ArrayCollection<T>(val values: Array<out T>, val isVarargs: Boolean) : Collection<T> {
    override val size: Int get() = values.size

    override fun isEmpty(): Boolean = values.isEmpty()

    override fun contains(element: T): Boolean = values.contains(element)

    override fun containsAll(elements: Collection<T>): Boolean = elements.all { contains(it) }

    override fun iterator(): Iterator<T> = values.iterator()

    // A vararg array is already a fresh Object[] copy, so it is handed out as is.
    fun toArray(): Array<out Any?> =
        if (isVarargs && values.javaClass == Array<Any?>::class.java) values
        else java.util.Arrays.copyOf(values, values.size, Array<Any?>::class.java)
}
