package unnamed

import com.apollographql.apollo3.api.CompiledVariable as Variable

/**
 * Selection tree for the articles field, returned under the alias "slideshows".
 */
object ArticleSelections {
    @JvmField
    val articlesSelections: List<Selection> =
        listOf(
            Field(
                "articles",
                ArticleConnectionType.type(),
                "slideshows",
                emptyList(),
                listOf(
                    Argument("after", Variable("cursor"), false, false),
                    Argument("limit", Variable("limit"), false, false),
                    Argument("sort", Variable("sort"), false, false),
                    Argument("where", Variable("where"), false, false),
                ),
                listOf(
                    Field(
                        "edges",
                        notNull(list(ArticleEdgeType.type())),
                        null,
                        emptyList(),
                        emptyList(),
                        listOf(
                            Field(
                                "__typename",
                                notNull(StringType),
                                null,
                                emptyList(),
                                emptyList(),
                                emptyList(),
                            ),
                            InlineFragment(
                                "ArticleEdge",
                                listOf("ArticleEdge"),
                                emptyList(),
                                ArticleConnectionSelections.SELECTIONS,
                            ),
                        ),
                    ),
                ),
            ),
        )
}
