/*
 * Same fields as Slideshow3 but typed as MediaItem2; url is a plain property, and toString also
 * prints the name Slideshow.
 */
package unnamed

data class SlideshowItem(
    val __typename: String,
    val title: String?,
    val url: String?,
    val urlTemplate: String?,
    val credit: String?,
    val ratio: Double?
) : MediaItem2 {
    override fun toString(): String =
        "Slideshow(__typename=$__typename, title=$title, url=$url, urlTemplate=$urlTemplate, credit=$credit, ratio=$ratio)"
}
