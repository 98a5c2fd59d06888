/*
 * Holds one image-like record whose url fulfils UrlSource; toString lists all six fields by name.
 */
package unnamed

data class Slideshow(
    val __typename: String,
    val title: String?,
    override val url: String?,
    val urlTemplate: String?,
    val credit: String?,
    val ratio: Double?
) : UrlSource {
    override fun toString(): String {
        return "Slideshow(__typename=$__typename, title=$title, url=$url, urlTemplate=$urlTemplate, credit=$credit, ratio=$ratio)"
    }
}
