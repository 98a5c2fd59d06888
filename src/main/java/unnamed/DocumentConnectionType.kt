package unnamed

import com.apollographql.apollo3.api.ObjectType

/** The GraphQL object type `DocumentConnection`, as the compiled selections of related documents name it. */
object DocumentConnectionType {
    private val type: ObjectType = ObjectType.Builder(name = "DocumentConnection").build()

    fun type(): ObjectType = type
}
