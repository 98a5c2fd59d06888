package unnamed

/**
 * Two ints restored from a saved list of two numbers.
 */
data class IntPair(val first: Int, val second: Int)
