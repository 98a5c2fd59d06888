/*
 * Holds picture fields from an API response. toString labels the value Picture rather than
 * PictureData.
 */
package unnamed

data class PictureData(
    val __typename: String,
    override val url: String?,
    override val urlTemplate: String?,
    val credit: String?,
    val caption: String?,
    val ratio: Double?
) : PictureInfo {
    override fun toString(): String =
        "Picture(__typename=$__typename, url=$url, urlTemplate=$urlTemplate, credit=$credit, caption=$caption, ratio=$ratio)"
}
