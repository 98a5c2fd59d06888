/*
 * Immutable pair of a typename and an id, used as a PersonItemSupertype; equality, hash and text
 * form all depend on both fields.
 */
package unnamed

class RecipeCategoryItem(val __typename: String, val id: String) : PersonItemSupertype {
    override fun `equals`(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeCategoryItem) return false
        if (__typename != other.__typename) return false
        if (id != other.id) return false
        return true
    }

    override fun `hashCode`(): Int {
        // The order matters: the typename hash is multiplied by 31 before the id hash is added, so
        // swapping the two values usually changes the result.
        return __typename.hashCode() * 31 + id.hashCode()
    }

    /**
     * Produces text such as "RecipeCategoryItem(__typename=X, id=Y)".
     */
    override fun `toString`(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("RecipeCategoryItem(__typename=")
        stringBuilder.append(__typename)
        stringBuilder.append(", id=")
        stringBuilder.append(id)
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
