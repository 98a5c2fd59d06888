/*
 * Fragment data for an author, with a readable toString listing every field.
 */
package unnamed

import com.apollographql.apollo3.api.Fragment

data class Author(
    val typename: String,
    val authorId: String,
    val name: String?,
    val firstName: String?,
    val lastName: String?,
    val avatarUrl: String?,
) : Fragment.Data {
    /**
     * Fields print in declaration order, with authorId labelled id; null values print as null.
     */
    override fun toString(): String = buildString {
        append("Author(")
        append("__typename=")
        append(typename)
        append(", ")
        append("id=")
        append(authorId)
        append(", ")
        append("name=")
        append(name)
        append(", ")
        append("firstName=")
        append(firstName)
        append(", ")
        append("lastName=")
        append(lastName)
        append(", ")
        append("avatarUrl=")
        append(avatarUrl)
        append(')')
    }

}
