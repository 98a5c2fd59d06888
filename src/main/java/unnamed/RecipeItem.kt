/*
 * Holds one item's GraphQL type name and id as a PersonItemSupertype.
 */
package unnamed

data class RecipeItem(
  val __typename: String,
  val id: String,
) : PersonItemSupertype
