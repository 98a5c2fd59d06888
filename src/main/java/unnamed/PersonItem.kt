/*
 * Holds a GraphQL type name and id as a PersonItemSupertype.
 */
package unnamed

data class PersonItem(
    val __typename: String,
    val id: String
) : PersonItemSupertype
