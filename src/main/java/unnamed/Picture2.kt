/*
 * Immutable picture data with optional URL, template, credit, caption and ratio; toString labels
 * it Picture rather than Picture2.
 */
package unnamed

import unnamed.PictureInfo as PictureData

data class Picture2(
    val __typename: String,
    override val url: String?,
    override val urlTemplate: String?,
    val credit: String?,
    val caption: String?,
    val ratio: Double?
): PictureData {
    override fun toString(): String =
        "Picture(__typename=${__typename}, url=$url, urlTemplate=$urlTemplate, credit=$credit, caption=$caption, ratio=$ratio)"
}
