/*
 * Slideshow data with nullable title, url, template, credit and ratio; url satisfies UrlHolder,
 * and toString prints the name Slideshow.
 */
package unnamed

data class Slideshow3(
    val __typename: String,
    val title: String?,
    override val url: String?,
    val urlTemplate: String?,
    val credit: String?,
    val ratio: Double?
) : UrlHolder {
    override fun toString(): String =
        "Slideshow(__typename=$__typename, title=$title, url=$url, urlTemplate=$urlTemplate, credit=$credit, ratio=$ratio)"
}
