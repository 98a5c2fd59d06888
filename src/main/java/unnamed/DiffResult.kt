package unnamed

import androidx.recyclerview.widget.DiffUtil.DiffResult as ListDiff

/**
 * Holds a computed diff and whether it is final.
 */
class DiffResult(
    val diff: ListDiff,
    val isFinal: Boolean
)
