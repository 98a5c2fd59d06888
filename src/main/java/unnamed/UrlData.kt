/*
 * Keeps __typename, publicId and path; toString prints them under the label Url.
 */
package unnamed

data class UrlData(
    val __typename: String,
    override val publicId: String?,
    override val path: String?
) : UrlSource {
    override fun toString(): String = "Url(__typename=$__typename, publicId=$publicId, path=$path)"
}
