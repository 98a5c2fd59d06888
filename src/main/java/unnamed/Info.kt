/*
 * Data holder exposing an optional total through TotalHolder.
 */
package unnamed

data class Info(
    override val total: Double?
) : TotalHolder
