/*
 * Holds a brand's name, an optional logo resource and an untyped newsletter list.
 */
package unnamed

data class BrandDataObject(
    val name: String,
    val logoRes: Int?,
    val newsletters: List<*>,
)
