/*
 * Holds typename with optional publicId and path; toString prints Url(__typename=...,
 * publicId=..., path=...) and shows nulls as null.
 */
package unnamed

data class UrlData2(
    val typename: String,
    val publicId: String?,
    val path: String?
) {
    override fun toString(): String {
        val sb = StringBuilder("Url(__typename=")
        sb.append(this.typename)
        sb.append(", publicId=")
        sb.append(this.publicId)
        sb.append(", path=")
        sb.append(this.path)
        sb.append(')')
        return sb.toString()
    }
}
