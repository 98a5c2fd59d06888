/*
 * Holds a URL's typename, publicId and path; toString labels it Url rather than Url2.
 */
package unnamed

data class Url2(
    val typename: String,
    val publicId: kotlin.String?,
    val path: kotlin.String?
) {
    override fun toString(): String =
        "Url(__typename=" + typename + ", publicId=" + publicId + ", path=" + path + ")"
}
