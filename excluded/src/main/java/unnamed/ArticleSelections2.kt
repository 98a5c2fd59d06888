/*
 * Builds one fixed GraphQL selection tree for an articles query. Its single root field passes four
 * arguments, each bound to an operation variable. It selects a non-null list of edges. Each edge
 * reads its __typename and, when that type is ArticleEdge, applies the selections held in
 * ArticleConnectionSelections.SELECTIONS.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selection tree for the articles field, returned under the alias "slideshows".
 */
object ArticleSelections {
    @JvmField
    val articlesSelections: List<CompiledSelection> =
        listOf(
            compiledField(
                "articles",
                ArticleConnectionType.type(),
                "slideshows",
                emptyList(),
                listOf(
                    compiledArgument("after", CompiledVariable("cursor"), false, false),
                    compiledArgument("limit", CompiledVariable("limit"), false, false),
                    compiledArgument("sort", CompiledVariable("sort"), false, false),
                    compiledArgument("where", CompiledVariable("where"), false, false),
                ),
                listOf(
                    compiledField(
                        "edges",
                        ArticleEdgeType.type().list().notNull(),
                        null,
                        emptyList(),
                        emptyList(),
                        listOf(
                            compiledField(
                                "__typename",
                                GraphQLString.type.notNull(),
                                null,
                                emptyList(),
                                emptyList(),
                                emptyList(),
                            ),
                            compiledFragment(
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
