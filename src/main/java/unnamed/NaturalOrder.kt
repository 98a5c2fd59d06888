package unnamed

/**
 * Compares comparable values by their own order; its reverse is ReverseNaturalOrder.
 */
internal object NaturalOrder : Comparator<Comparable<Comparable<*>>> {
    override fun compare(a: Comparable<Comparable<*>>, b: Comparable<Comparable<*>>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Comparable<*>>> = ReverseNaturalOrder
}
