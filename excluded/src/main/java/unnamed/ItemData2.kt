/*
 * Holds one item's fields and serves them through the ItemBase and ItemContent interfaces.
 * Equality and hashing are written out by hand over all fourteen properties, so two instances
 * match only when every field matches. Nullable fields add 0 to the hash when absent. The two
 * dates are hashed through their value rather than as whole objects.
 */
package unnamed

class ItemData2(
    val __typename: String,
    override val id: String,
    override val category: ItemCategory?,
    override val url: ItemUrl?,
    override val title: String?,
    override val publishedAt: DateStamp?,
    override val editedAt: DateStamp?,
    override val format: ItemFormat?,
    override val qualifiers: List<ItemQualifier?>?,
    override val body: ReadingTimeBody?,
    override val tags: List<ItemTag>?,
    override val slideshows: List<ItemSlideshow>?,
    override val pictures: List<ItemPicture>?,
    override val videos: List<ItemVideo>?
) : ItemBase, ItemContent {
    /**
     * Compares fields in declaration order and returns false at the first mismatch. The lists are
     * compared with List.equals, which checks the elements in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemData2) return false
        if (__typename != other.__typename) return false
        if (id != other.id) return false
        if (category != other.category) return false
        if (url != other.url) return false
        if (title != other.title) return false
        if (publishedAt != other.publishedAt) return false
        if (editedAt != other.editedAt) return false
        if (format != other.format) return false
        if (qualifiers != other.qualifiers) return false
        if (body != other.body) return false
        if (tags != other.tags) return false
        if (slideshows != other.slideshows) return false
        if (pictures != other.pictures) return false
        if (videos != other.videos) return false

        return true
    }

    /**
     * Folds each field into the running result as 31 × result + field hash. With only __typename
     * and id set, the first two steps give 31 × h(__typename) + h(id). Each later null field then
     * multiplies the result by 31 and adds 0.
     */
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        // Only the date's value is hashed, so DateStamps that are equal must also have equal
        // values for the hash to agree with equals.
        result = 31 * result + (publishedAt?.value?.hashCode() ?: 0)
        result = 31 * result + (editedAt?.value?.hashCode() ?: 0)
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (qualifiers?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (slideshows?.hashCode() ?: 0)
        result = 31 * result + (pictures?.hashCode() ?: 0)
        result = 31 * result + (videos?.hashCode() ?: 0)
        return result
    }

    /**
     * The label printed is "Item", not the class name.
     */
    override fun toString(): String {
        return "Item(__typename=$__typename, id=$id, category=$category, url=$url, title=$title, publishedAt=$publishedAt, editedAt=$editedAt, format=$format, qualifiers=$qualifiers, body=$body, tags=$tags, slideshows=$slideshows, pictures=$pictures, videos=$videos)"
    }

}
