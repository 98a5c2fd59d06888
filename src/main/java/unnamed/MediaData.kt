/*
 * Holds one media item's type name, title, url, url template, credit and ratio as a PictureInfo,
 * with equality, hashing and text form written by hand over all six fields. Two instances are
 * equal only when every field matches, a null field matching only null.
 */
package unnamed

class MediaData(
    val __typename: String,
    val title: String?,
    override val url: String?,
    override val urlTemplate: String?,
    val credit: String?,
    val ratio: Double?
) : PictureInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaData) return false

        if (__typename != other.__typename) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (urlTemplate != other.urlTemplate) return false
        if (credit != other.credit) return false
        if (ratio != other.ratio) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable field adds 0 when null, and the running value is multiplied by 31 before
        // each field is added, so field order changes the result.
        var result = __typename.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (urlTemplate?.hashCode() ?: 0)
        result = 31 * result + (credit?.hashCode() ?: 0)
        result = 31 * result + (ratio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Media(__typename=$__typename, title=$title, url=$url, urlTemplate=$urlTemplate, credit=$credit, ratio=$ratio)"
    }
}
