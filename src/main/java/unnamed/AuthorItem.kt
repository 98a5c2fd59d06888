/*
 * Holds a response object's __typename and id as a PersonItemSupertype.
 */
package unnamed

public data class AuthorItem(
  public val __typename: String,

  public val id: String,
) : PersonItemSupertype
