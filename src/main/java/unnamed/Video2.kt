/*
 * Implements VideoInfo with a type name and optional id, title, provider and caption, printed
 * under the name Video.
 */
package unnamed

import unnamed.VideoInfo as Video

data class Video2(
    val __typename: String,
    override val id: String?,
    override val title: String?,
    override val providerName: String?,
    override val caption: String?,
) : Video {
    override fun toString(): String =
        "Video(__typename=$__typename, id=$id, title=$title, providerName=$providerName, caption=$caption)"
}
