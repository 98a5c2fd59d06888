/*
 * Value object for a category item whose equality compares all five fields, including __typename
 * and the optional url. hashCode mixes the same fields with multiplier 31 and counts a null as 0,
 * so equal instances hash alike; toString labels the object Item.
 */
package unnamed

class ItemData(
    val __typename: String,
    override val id: String,
    override val title: String?,
    override val slug: String?,
    val url: Url?,
) : CategoryInfo, ItemInfo {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemData) return false

        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (slug != other.slug) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Item(__typename=$__typename, id=$id, title=$title, slug=$slug, url=$url)"
}
