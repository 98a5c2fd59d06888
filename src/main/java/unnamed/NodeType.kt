package unnamed

import com.apollographql.apollo3.api.InterfaceType

/** The GraphQL interface `Node` that an edge's node field returns. */
object NodeType {
    private val node: InterfaceType = InterfaceType.Builder(name = "Node").build()

    fun type(): InterfaceType = node
}
