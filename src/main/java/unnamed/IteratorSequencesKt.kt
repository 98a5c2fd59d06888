package unnamed

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence = Sequence { this }
    // Every iteration returns this same iterator, so the sequence may be iterated only once.
    return sequence.constrainOnce()
}

fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
    // A null seed gives an empty sequence, and nextFunction is never called.
    return (if (seed == null) emptySequence<T>() else FilteredSequence(
        nextFunction as (Any?) -> Any?,
        ConstantSupplier(seed)
    )) as Sequence<T>
}
