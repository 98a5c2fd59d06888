/*
 * Immutable article record implementing ContentDetails, holding the GraphQL __typename alongside
 * the article's id, metadata, body fragment and media lists.
 */
package unnamed

data class ArticleItem2(
    val __typename: String,
    override val id: String,
    override val category: CategoryItem?,
    override val url: Url4?,
    override val title: String?,
    override val publishedAt: DateTime?,
    override val editedAt: DateTime?,
    override val format: ContentFormat?,
    override val qualifiers: List<Any>?,
    override val body: ArticleBodyFragment?,
    override val tags: List<Any>?,
    override val slideshows: List<Any>?,
    override val pictures: List<Any>?,
    override val videos: List<Any>?
) : ContentDetails {

    /**
     * Replaces the data class default so the text starts with Item( and lists every property,
     * including __typename, in declaration order; nullable fields print as null.
     */
    override fun toString(): String {
        return "Item(__typename=" + __typename + ", id=" + id + ", category=" + category + ", url=" + url +
                ", title=" + title + ", publishedAt=" + publishedAt + ", editedAt=" + editedAt +
                ", format=" + format + ", qualifiers=" + qualifiers + ", body=" + body + ", tags=" + tags +
                ", slideshows=" + slideshows + ", pictures=" + pictures + ", videos=" + videos + ')'
    }
}
