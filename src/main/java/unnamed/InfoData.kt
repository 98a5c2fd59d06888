/*
 * Wraps an optional total so it can serve as a TotalHolder.
 */
package unnamed

data class InfoData(
  override val total: Double?,
) : TotalHolder {
  override fun toString(): String = "Info(total=$total)"
}
