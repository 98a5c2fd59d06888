/*
 * Holds an optional cdd; toString prints it under the name _Legal.
 */
package unnamed

data class LegalData(
  val cdd: Cdd?
) {
  override fun toString(): String = "_Legal(cdd=$cdd)"
}
