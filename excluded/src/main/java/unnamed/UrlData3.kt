/*
 * Holds a GraphQL URL object with its type name, public id and path, and exposes the nullable id
 * and path through the UrlFields getters.
 */
package unnamed

data class UrlData3(
    val __typename: String,
    private val publicId: String?,
    private val path: String?,
) : UrlFields {


    override fun getPublicId(): String? {
        return publicId
    }

    override fun getPath(): String? {
        return path
    }

    override fun toString(): String = "Url(__typename=$__typename, publicId=$publicId, path=$path)"
}
