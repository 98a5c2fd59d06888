/*
 * Immutable holder for an article's content details. Every property except __typename overrides a
 * ContentDetails member, and only id and __typename are non-null.
 */
package unnamed

data class Item(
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
) : ContentDetails
