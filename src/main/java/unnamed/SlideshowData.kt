/*
 * Carries a slideshow's fields, of which only typename is non-null, with url serving UrlHolder.
 * toString prints Slideshow(...) with typename shown as __typename and null fields as null.
 */
package unnamed

data class SlideshowData(
    val typename: String,
    val title: String?,
    override val url: String?,
    val urlTemplate: String?,
    val credit: String?,
    val ratio: Double?
) : UrlHolder {
    override fun toString(): String {
        val sb = StringBuilder("Slideshow(__typename=")
        sb.append(this.typename)
        sb.append(", title=")
        sb.append(this.title)
        sb.append(", url=")
        sb.append(this.url)
        sb.append(", urlTemplate=")
        sb.append(this.urlTemplate)
        sb.append(", credit=")
        sb.append(this.credit)
        sb.append(", ratio=")
        sb.append(this.ratio)
        sb.append(')')
        return sb.toString()
    }
}
