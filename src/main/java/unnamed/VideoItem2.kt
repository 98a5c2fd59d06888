/*
 * Video fields of a response, all nullable except __typename; toString labels the output Video.
 */
package unnamed

data class VideoItem2(
    val __typename: String,
    override val id: String?,
    override val title: String?,
    override val providerName: String?,
    override val caption: String?
) : VideoInfo {
    override fun toString(): String =
        "Video(__typename=$__typename, id=$id, title=$title, providerName=$providerName, caption=$caption)"
}
