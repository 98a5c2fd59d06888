/*
 * Category data for a GraphQL type name with an id, an optional title, a slug and a URL.
 */
package unnamed

data class Category3(
    val __typename: String,
    override val id: String,
    override val title: String?,
    override val slug: String?,
    val url: Url6?,
) : CategoryInfo, TitledEntity {

    /**
     * The label is "Category", not the class's own name.
     */
    override fun toString(): String =
        "Category(__typename=$__typename, id=$id, title=$title, slug=$slug, url=$url)"
}
