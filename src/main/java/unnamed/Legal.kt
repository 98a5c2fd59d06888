/*
 * Immutable holder of an optional cdd value, printed with an underscore prefix.
 */
package unnamed

data class Legal(
  val cdd: VersionTag?,
) {
  override fun toString(): String = "_Legal(cdd=$cdd)"
}
