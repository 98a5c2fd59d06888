package unnamed

import com.apollographql.apollo3.api.CustomScalarType

/** The GraphQL Float scalar, read as a Double, as the compiled selections of the queries name it. */
class GraphQLFloat {
    companion object {
        @JvmField
        val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
    }
}
