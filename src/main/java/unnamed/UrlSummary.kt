/*
 * Url data whose hand-written toString labels it Url, not UrlSummary.
 */
package unnamed

data class UrlSummary(
    val __typename: String,
    val publicId: String?,
    val path: String?
) {
    override fun toString(): String {
        return "Url(__typename=$__typename, publicId=$publicId, path=$path)"
    }
}
