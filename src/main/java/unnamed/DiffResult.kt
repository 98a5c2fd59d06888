/*
 * Pairs a DiffUtil result with a flag marking it final.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class DiffResult(
    val diff: DiffUtil.DiffResult,
    val isFinal: Boolean
)
