package unnamed

/**
 * Something that stands in for a function: wrappers of the same function compare equal.
 */
interface FunctionDelegateHolder {
    val functionDelegate: Function<*>
}
