/*
 * Pairs a value with a fixed flag that isFlagged reports.
 */
package unnamed

internal class FlaggedValue(override val value: Any, val flagged: Boolean) : ValueProvider {
    override fun isFlagged() = flagged
}
