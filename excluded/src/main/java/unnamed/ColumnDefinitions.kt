package unnamed

object ColumnDefinitions {
    /**
     * Both columns are string-typed, with no default and empty constraint lists.
     */
    val COLUMNS = listOf(
        ColumnDefinition("id", DbColumnType.GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
        ColumnDefinition("title", DbColumnType.GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
    )
}
