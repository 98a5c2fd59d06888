package unnamed

/**
 * A picture with a url, url template, title, credit and ratio; toString labels it Media.
 */
data class MediaItem(
    val __typename: String,
    val title: String?,
    override val url: String?,
    override val urlTemplate: String?,
    val credit: String?,
    val ratio: Double?
) : PictureInfo {
    override fun toString(): String =
        "Media(__typename=$__typename, title=$title, url=$url, urlTemplate=$urlTemplate, credit=$credit, ratio=$ratio)"
}
