/*
 * Builds a static GraphQL selection tree. It has one root field, "bookmarks", returned under the
 * name "response". That field is a list of bookmark objects filtered by four arguments, and each
 * bookmark requests eight string-typed fields.
 */
package unnamed

import unnamed.GraphQLString

object BookmarksQuery {
  /**
   * Every leaf here uses GraphQLString.type. This list must stay declared above root, because
   * object properties initialize in declaration order and root reads this list.
   */
  private val bookmarksSelection: List<Field> = listOf(
    Field(
      name = "title",
      type = GraphQLString.type,
    ),
    Field(
      name = "bookmark_type",
      type = GraphQLString.type,
    ),
    Field(
      name = "content_id",
      type = GraphQLString.type,
    ),
    Field(
      name = "content_path",
      type = GraphQLString.type,
    ),
    Field(
      name = "canonical",
      type = GraphQLString.type,
    ),
    Field(
      name = "category",
      type = GraphQLString.type,
    ),
    Field(
      name = "description",
      type = GraphQLString.type,
    ),
    Field(
      name = "image",
      type = GraphQLString.type,
    ),
  )

  /**
   * bookmark_type, brand and limit are bound through Utils.variable, while offset alone is built
   * directly as an ArgumentValue.
   */
  val root: List<Field> = listOf(
    Field(
      name = "bookmarks",
      type = TypeFactory.list(BookmarkConstants.instance.type()),
      responseName = "response",
      arguments = listOf(
        Argument(
          name = "bookmark_type",
          value = Utils.variable("bookmarkType", "bookmark_type", "name"),
        ),
        Argument(
          name = "brand",
          value = Utils.variable("brand", "brand", "name"),
        ),
        Argument(
          name = "limit",
          value = Utils.variable("limit", "limit", "name"),
        ),
        Argument(
          name = "offset",
          value = ArgumentValue("offset"),
        ),
      ),
      selections = bookmarksSelection,
    )
  )
}
