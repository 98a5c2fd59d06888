/*
 * Lists two compiled GraphQL string fields, id then title, in that order.
 */
package unnamed

object ColumnDefinitions {
    val COLUMNS = listOf(
        compiledField("id", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        compiledField("title", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    )
}
