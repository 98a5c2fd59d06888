package unnamed

internal abstract class ArticleConnectionSelections {
  companion object {
    /**
     * The node is read under the alias item; Article fields come from the inline fragment, while
     * __typename and id are always selected.
     */
    val SELECTIONS: List<Selection> = listOf(
        Field.Builder("cursor", StringScalarType.DEFAULT)
            .build(),
        Field.Builder("node", NodeType.type())
            .alias("item")
            .selections(listOf(
                Field.Builder("__typename", notNull(StringScalarType.DEFAULT))
                    .build(),
                InlineFragment.Builder("Article", listOf("Article"))
                    .selections(MobileHomeSelections.FIELDS)
                    .build(),
                Field.Builder("id", notNull(StringScalarType.DEFAULT))
                    .build()
            ))
            .build()
    )
  }
}
