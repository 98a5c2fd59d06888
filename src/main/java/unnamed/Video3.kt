/*
 * Implements VideoInfo as a value holder with a type name and four optional fields. equals and
 * hashCode cover all five fields, in declaration order.
 */
package unnamed

class Video3(
    val __typename: String,
    override val id: String?,
    override val title: String?,
    override val providerName: String?,
    override val caption: String?,
) : VideoInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Video3) return false

        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (providerName != other.providerName) return false
        if (caption != other.caption) return false

        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Each step multiplies by 31 and adds 0 for a null field. For example, when all four
        // optional fields are null, the result is the __typename hash times 31^4.
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (providerName?.hashCode() ?: 0)
        result = 31 * result + (caption?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed prefix is Video(, not the class name Video3.
     */
    override fun toString(): String =
        "Video(__typename=$__typename, id=$id, title=$title, providerName=$providerName, caption=$caption)"
}
