/*
 * Immutable article record implementing SlideshowItemFields; its toString prints "Item(" with all
 * seven fields instead of the class name.
 */
package unnamed

data class ArticleItem(
    val __typename: String,
    override val id: String,
    override val title: String?,
    override val publishedAt: DateTime?,
    val categories: List<*>?,
    override val slideshow: Slideshow?,
    override val info: Info?,
) : SlideshowItemFields {
    override fun toString(): String =
        "Item(__typename=$__typename, id=$id, title=$title, publishedAt=$publishedAt, categories=$categories" +
            ", slideshow=$slideshow, info=$info)"
}
