package unnamed

/** Reverses elements [Comparable.compareTo] to get descending order. */
internal object ReverseNaturalOrder : Comparator<Comparable<Comparable<*>>> {
    override fun compare(a: Comparable<Comparable<*>>, b: Comparable<Comparable<*>>): Int {
        return b.compareTo(a)
    }

    /**
     * Reversing the descending order gives the natural ascending order.
     */
    override fun reversed(): Comparator<Comparable<Comparable<*>>> = NaturalOrder
}
