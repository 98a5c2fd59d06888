/*
 * Holds one content item's type name, title, url, media and credit; toString labels it Content.
 */
package unnamed

data class NewsContent2(
    val __typename: String,
    val title: String?,
    val url: String?,
    val media: Media?,
    val credit: String?,
) {
    override fun toString(): String =
        "Content(__typename=$__typename, title=$title, url=$url, media=$media, credit=$credit)"
}
