package unnamed

/**
 * Holds a value to supply for compositionLocal, along with the overwrite flag.
 */
class ProvidedValue<T>(
    val compositionLocal: cc1<T>,
    val value: T,
    val overwrite: Boolean
)
