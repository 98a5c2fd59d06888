/*
 * Describes as a static selection tree what a GraphQL query requests at its root. The same
 * articles field is selected twice, under the names recentNews and mostPopularNews. Each selection
 * takes limit, sort and where arguments and an edges list labelled content, whose items are
 * resolved through ArticleConnectionSelections. Only the sort argument differs between the two.
 */
package unnamed

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object ArticleSelections {
    /**
     * recentNews fixes the sort to publishedAt descending, while mostPopularNews takes the sort
     * field from the mostPopularSort argument value and keeps DESC. Both read limit and where from
     * argument values of those names, and each edge selects __typename plus the ArticleEdge
     * fragment.
     */
    val rootSelections = listOf(
       SelectionField(
          "articles",
          ArticleType.type,
          "recentNews",
          emptyList(),
          listOf(
             compiledArgument("limit", ArgumentValue("limit"), false, false),
             compiledArgument("sort", mapOf("field" to "publishedAt", "order" to "DESC"), false, false),
             compiledArgument("where", ArgumentValue("where"), false, false),
          ),
          listOf(
             SelectionField(
                "edges",
                ArticleEdgeType.type.list().notNull(),
                "content",
                emptyList(),
                emptyList(),
                listOf(
                   SelectionField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
                   SelectionFragment("ArticleEdge", listOf("ArticleEdge"), emptyList(), ArticleConnectionSelections.SELECTIONS),
                )
             )
          )
       ),
       SelectionField(
          "articles",
          ArticleType.type,
          "mostPopularNews",
          emptyList(),
          listOf(
             compiledArgument("limit", ArgumentValue("limit"), false, false),
             compiledArgument("sort", mapOf("field" to ArgumentValue("mostPopularSort"), "order" to "DESC"), false, false),
             compiledArgument("where", ArgumentValue("where"), false, false),
          ),
          listOf(
             SelectionField(
                "edges",
                ArticleEdgeType.type.list().notNull(),
                "content",
                emptyList(),
                emptyList(),
                listOf(
                   SelectionField("__typename", GraphQLString.type.notNull(), null, emptyList(), emptyList(), emptyList()),
                   SelectionFragment("ArticleEdge", listOf("ArticleEdge"), emptyList(), ArticleConnectionSelections.SELECTIONS),
                )
             )
          )
       ),
    )
}
