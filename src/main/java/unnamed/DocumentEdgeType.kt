package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL object type `DocumentEdge`, as the compiled selections of related documents name it. */
object DocumentEdgeType {
    private val type: ObjectType = ObjectType.Builder(name = "DocumentEdge").build()

    fun type(): ObjectType = type
}
