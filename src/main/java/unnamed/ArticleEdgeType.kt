package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL object type `ArticleEdge`, as the compiled selections name it. */
object ArticleEdgeType {
    @JvmField
    val type: ObjectType = ObjectType.Builder(name = "ArticleEdge").build()
}
