/*
 * Category record serving three category interfaces; its toString prints the name Category instead
 * of Category2.
 */
package unnamed

data class Category2(
    val __typename: String,
    override val id: String,
    override val title: String?,
    override val slug: String?,
    val url: UrlSummary?
) : CategoryInfo, TitledEntity, CategoryItem {
    override fun toString(): String =
        "Category(__typename=$__typename, id=$id, title=$title, slug=$slug, url=$url)"
}
