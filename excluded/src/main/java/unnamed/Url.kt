/*
 * Immutable record of a type name with an optional public id and path.
 */
package unnamed

data class Url(
    val __typename: String,
    val publicId: String?,
    val path: String?
)
