package unnamed

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence = Sequence { this }
    // Every iteration returns this same iterator. Not rewrapped if already lh1.
    return if (sequence is lh1<*>) sequence else lh1(sequence)
}

fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
    // A null seed gives an empty sequence, and nextFunction is never called.
    return (if (seed == null) EmptySequence else FilteredSequence(
        nextFunction,
        ConstantSupplier(seed)
    )) as Sequence<T>
}
