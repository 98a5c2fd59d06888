package unnamed

/** Told by EmptyViewObserver whenever the observed adapter's data changes. */
interface DataSetTarget {
    fun onDataSetChanged()
}
