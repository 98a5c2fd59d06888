/*
 * Holds a __typename and id pair as a PersonItemSupertype. equals, hashCode and toString are all
 * based on both fields, and the hash is 31 × hash(__typename) + hash(id).
 */
package unnamed

class CategoryItem2(
    val __typename: String,
    val id: String
) : PersonItemSupertype {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryItem2) return false
        if (__typename != other.__typename) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * The label printed is "CategoryItem", not the class name.
     */
    override fun toString(): String {
        return "CategoryItem(__typename=$__typename, id=$id)"
    }
}
