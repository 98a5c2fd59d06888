/*
 * Wraps an optional cdd value, which toString shows under the name _Legal.
 */
package unnamed

data class LegalHolder(
    val cdd: Cdd?,
) {
    override fun toString(): String = "_Legal(cdd=$cdd)"
}
