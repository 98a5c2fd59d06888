/*
 * Describes as a tree of compiled selections what NewsListQuery reads: one root field whose four
 * arguments are each bound to an operation variable, a non-null list of edges beneath it, and on
 * each edge a nullable cursor and a node of the Node interface. The node yields only its
 * __typename and id.
 */
package unnamed

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/** The selections of NewsListQuery: `articles` under the alias newsList, its edges and their cursor and node. */
object NewsListSelections {
    /**
     * The argument named after takes the variable named cursor, while limit, sort and where keep
     * their own names. The node is read under the alias item, which matches the item that each
     * Edge of NewsList holds. The node selects nothing beyond its type name and id.
     */
    val root: List<CompiledSelection> = listOf(
        compiledField(
            "articles",
            ArticleConstants.connectionSpec,
            "newsList",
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
                    ArticleEdgeType.type.list().notNull(),
                    null,
                    emptyList(),
                    emptyList(),
                    listOf(
                        compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
                        compiledField("cursor", GraphQLString.type, null, emptyList(), emptyList(), emptyList()),
                        compiledField(
                            "node",
                            NodeType.type(),
                            "item",
                            emptyList(),
                            emptyList(),
                            listOf(
                                compiledField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
                                compiledField("id", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
                            ),
                        ),
                    ),
                ),
            ),
        ),
    )
}
