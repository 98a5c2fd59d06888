package unnamed

/**
 * Holds a computed diff and whether it is final.
 */
class DiffResult(
    val diff: ListDiff,
    val isFinal: Boolean
)
