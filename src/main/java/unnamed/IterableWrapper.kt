package unnamed

/** An Iterable built from a lambda that makes a fresh iterator on each call. */
fun interface IterableWrapper<T> : Iterable<T>
