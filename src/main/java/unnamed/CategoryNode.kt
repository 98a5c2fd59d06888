/*
 * Holds one category's fields, with a Url link, and gives it field-by-field value equality and a
 * matching hash.
 */
package unnamed

class CategoryNode(
    val __typename: String,
    override val id: String,
    override val title: String?,
    override val slug: String?,
    val url: Url?
): CategoryInfo, CategoryItem {

    /**
     * All five fields must match, __typename included; an object of any other class is never
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryNode) return false

        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (slug != other.slug) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Uses the same field order as equals, multiplying by 31 at each step and adding 0 for null
     * fields, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed name is "Category" rather than this class's name.
     */
    override fun toString(): String {
        return "Category(__typename=$__typename, id=$id, title=$title, slug=$slug, url=$url)"
    }
}
