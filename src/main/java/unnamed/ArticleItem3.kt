/*
 * Article record holding an id, a title, a publish time, categories, a slideshow and info, exposed
 * through two item supertypes; toString prints every field under the label ArticleItem.
 */
package unnamed

data class ArticleItem3(
    val __typename: String,
    override val id: String,
    override val title: String?,
    override val publishedAt: DateTime?,
    val categories: List<Category2?>?,
    override val slideshow: MediaData?,
    override val info: TotalHolder?,
) : PersonItemSupertype,
    ArticleSupertype {
    override fun toString(): String =
        "ArticleItem(__typename=$__typename, id=$id, title=$title, publishedAt=$publishedAt, categories=$categories" +
            ", slideshow=$slideshow, info=$info)"
}
