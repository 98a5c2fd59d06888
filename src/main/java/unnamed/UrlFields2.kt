/*
 * Url data whose hand-written toString labels it Url, not UrlFields2.
 */
package unnamed

data class UrlFields2(
    val __typename: String,
    val publicId: String?,
    val path: String?
) {
    override fun toString(): String {
        return "Url(__typename=$__typename, publicId=$publicId, path=$path)"
    }
}
