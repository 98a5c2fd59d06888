package unnamed

/**
 * Identifies a work in a particular generation.
 */
internal data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
