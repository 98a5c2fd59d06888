/*
 * Holds a URL's public id and path, plus a typename string.
 */
package unnamed

data class Url3(val __typename: String, val publicId: String?, val path: String?) {
    override fun toString(): String = "Url(__typename=$__typename, publicId=$publicId, path=$path)"
}
