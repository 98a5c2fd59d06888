/*
 * Image URL record with a public id and a path; toString prints all three fields under the label
 * Url.
 */
package unnamed

data class Url5(
    val __typename: String,
    override val publicId: String?,
    override val path: String?,
) : UrlSource {
    override fun toString(): String =
        "Url(__typename=$__typename, publicId=$publicId, path=$path)"
}
