package unnamed

object ArticleSelections {
    val rootSelections = listOf(
       SelectionField(
          "articles",
          ArticleType.definition,
          "recentNews",
          emptyList(),
          listOf(
             Argument("limit", ArgumentValue("limit"), false, false),
             Argument("sort", mapOf("field" to "publishedAt", "order" to "DESC"), false, false),
             Argument("where", ArgumentValue("where"), false, false),
          ),
          listOf(
             SelectionField(
                "edges",
                ArticleEdgeType.definition.list().notNull(),
                "content",
                emptyList(),
                emptyList(),
                listOf(
                   SelectionField("__typename", StringType.definition.notNull(), null, emptyList(), emptyList(), emptyList()),
                   SelectionFragment("ArticleEdge", listOf("ArticleEdge"), emptyList(), ArticleEdgeSelections.root),
                )
             )
          )
       ),
       SelectionField(
          "articles",
          ArticleType.definition,
          "mostPopularNews",
          emptyList(),
          listOf(
             Argument("limit", ArgumentValue("limit"), false, false),
             Argument("sort", mapOf("field" to ArgumentValue("mostPopularSort"), "order" to "DESC"), false, false),
             Argument("where", ArgumentValue("where"), false, false),
          ),
          listOf(
             SelectionField(
                "edges",
                ArticleEdgeType.definition.list().notNull(),
                "content",
                emptyList(),
                emptyList(),
                listOf(
                   SelectionField("__typename", StringType.definition.notNull(), null, emptyList(), emptyList(), emptyList()),
                   SelectionFragment("ArticleEdge", listOf("ArticleEdge"), emptyList(), ArticleEdgeSelections.root),
                )
             )
          )
       ),
    )
}
